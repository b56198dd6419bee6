package ca.cyletra.android.alerts

import ca.cyletra.android.model.Alert
import kotlinx.coroutines.flow.Flow

/**
 * Whether push alerts are allowed, and which alert tags the user has enabled.
 */
interface AlertSettingsRepository {
    suspend fun setAlertsAllowed(isAllowed: Boolean)

    fun areAlertsAllowed(): Flow<Boolean>

    suspend fun setAlertEnabled(alert: Alert, isEnabled: Boolean)

    fun getEnabledAlertTags(): Flow<Set<String>>
}
