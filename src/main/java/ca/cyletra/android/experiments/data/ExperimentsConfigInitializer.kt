/*
 * When initialized, launches a fetch-and-persist of the experiments config on the given scope and
 * returns without waiting for it.
 */
package ca.cyletra.android.experiments.data

import ca.cyletra.android.utils.Initializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ExperimentsConfigInitializer(
    private val repository: ExperimentsConfigRepository,
    private val scope: CoroutineScope
) : Initializer {

    override fun initialize() {
        scope.launch {
            repository.fetchAndPersist()
        }
    }
}
