package ca.cyletra.android.core

import ca.cyletra.android.data.repository.RemoteAppConfigRepository
import ca.cyletra.android.utils.Initializer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * An initializer that fetches remote app config and initializes its dependants after
 *
 * @param dependants the list of dependants
 * @param repository the remote app config repository
 * @param scope the coroutine scope to run remote app config and its dependants
 */
class RemoteAppConfigInitializer(
    private val dependants: List<RemoteAppConfigDependentInitializer>,
    private val repository: RemoteAppConfigRepository,
    private val scope: CoroutineScope
) : Initializer {
    override fun initialize() {
        // Returns at once. Dependants run only after fetchAndPersist returns, in list order; if it
        // throws, none of them run.
        scope.launch {
            repository.fetchAndPersist()
            dependants.forEach { it.initialize() }
        }
    }
}
