/*
 * Turns alert change sets into predicates that select content-package lineup items whose sourceId
 * has changed. listen collects the repository flow in the given scope, reconciles each set through
 * the buffer and publishes a predicate, and observers of predicates() clear the buffer as each
 * predicate reaches them.
 */
package ca.cyletra.android.lineup

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import ca.cyletra.logging.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class ContentPackageInvalidations(
    private val alertChangesRepository: AlertChangesRepository,
    private val logger: Logger
) {

    @VisibleForTesting
    internal val buffer: AlertChangesBuffer = AlertChangesBuffer()

    private val predicates = MutableLiveData<(Any) -> Boolean>()

    fun predicates(): LiveData<(Any) -> Boolean> {
        // Clearing happens inside the mapping, so changes stay buffered until an observer actually
        // receives the predicate; without observers, they keep accumulating.
        return predicates.map {
            buffer.onAlertChangesHandled()
            it
        }
    }

    fun listen(scope: CoroutineScope) {
        alertChangesRepository
            .changes()
            .map { buffer.reconcileAlertChanges(it) }
            .onEach { alertsToUpdate ->
                logger.d(TAG, "Propagating alert changes: $alertsToUpdate")
                predicates.value = {
                    it is LineupItem &&
                            it.type == "contentpackage" &&
                            alertsToUpdate.contains(it.sourceId)
                }
            }
            .launchIn(scope)
    }

    companion object {
        private val TAG = ContentPackageInvalidations::class.java.simpleName
    }
}
