package ca.cyletra.android.alerts

import ca.cyletra.android.model.Alert
import kotlinx.coroutines.flow.Flow

/**
 * The alerts a user can subscribe to, as header and alert rows.
 */
interface AlertRepository {
    fun getAlerts(requireFresh: Boolean, isOlympicsFlagEnabled: Boolean): Flow<List<Alert>>
}
