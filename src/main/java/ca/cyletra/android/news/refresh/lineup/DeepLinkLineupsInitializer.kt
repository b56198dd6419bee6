/*
 * Starts the deep-link lineup fetch in the background: initialize() launches fetchAndPersist on
 * the injected scope and returns without waiting for it to finish.
 */
package ca.cyletra.android.news.refresh.lineup

import ca.cyletra.android.utils.Initializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DeepLinkLineupsInitializer(
    private val repository: DeepLinkLineupsRepository,
    private val scope: CoroutineScope
) : Initializer {
    override fun initialize() {
        scope.launch {
            repository.fetchAndPersist()
        }
    }
}
