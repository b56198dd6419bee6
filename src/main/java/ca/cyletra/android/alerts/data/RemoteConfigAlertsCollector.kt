/*
 * Sits between the database flow and the downstream collector of
 * RemoteConfigAlertRepository.getAlerts, and forwards non-empty alert lists unchanged.
 */
package ca.cyletra.android.alerts.data

import ca.cyletra.android.model.Alert
import kotlinx.coroutines.flow.FlowCollector

internal class RemoteConfigAlertsCollector(
    private val collector: FlowCollector<List<Alert>>,
    private val repository: RemoteConfigAlertRepository,
    private val isOlympicsFlagEnabled: Boolean
) : FlowCollector<List<Alert>> {

    // An empty cache triggers a refresh instead of being passed on
    override suspend fun emit(value: List<Alert>) {
        if (value.isEmpty()) {
            // Nothing is emitted for this value, and if the remote fetch returns nothing usable,
            // the cache stays empty.
            repository.refreshCachedAlertItems(isOlympicsFlagEnabled)
        } else {
            collector.emit(value)
        }
    }
}
