/*
 * Stores push permission in Airship and per-alert opt-ins as tags in CbcSharedPreferences. The
 * permission is mirrored in a state flow that setAlertsAllowed refreshes, while tag sets are
 * re-read on start and whenever the alerts preference key changes.
 */
package ca.cyletra.android.alerts.data

import android.content.Context
import ca.cyletra.android.R
import ca.cyletra.android.alerts.AlertSettingsRepository
import ca.cyletra.android.model.Alert
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.utils.changes
import com.urbanairship.PrivacyManager
import com.urbanairship.UAirship
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

internal class AirshipAlertSettingsRepository(
    private val context: Context,
    private val airship: UAirship,
    private val cbcSharedPreferences: CbcSharedPreferences
) : AlertSettingsRepository {

    /**
     * Seeded with the push manager's value at construction; after that, only setAlertsAllowed
     * updates it.
     */
    private val notificationsEnabledChannel = MutableStateFlow(
        isAirshipNotificationsEnabled()
    )

    override suspend fun setAlertsAllowed(isAllowed: Boolean) {
        val pushManager = airship.pushManager
        if (isAllowed) {
            airship.privacyManager.enable(PrivacyManager.Feature.PUSH)
        } else {
            airship.privacyManager.disable(PrivacyManager.Feature.PUSH)
        }
        pushManager.userNotificationsEnabled = isAllowed
        // Emits the value read back from the push manager rather than isAllowed; a StateFlow skips
        // a value equal to the current one.
        notificationsEnabledChannel.emit(isAirshipNotificationsEnabled())
    }

    override fun areAlertsAllowed(): Flow<Boolean> {
        return notificationsEnabledChannel.asStateFlow()
    }

    override suspend fun setAlertEnabled(alert: Alert, isEnabled: Boolean) {
        if (isEnabled) {
            cbcSharedPreferences.addAlertsRetainingCurrent(setOf(alert.tag))
        } else {
            cbcSharedPreferences.removeAlertsRetainingCurrent(setOf(alert.tag))
        }
    }

    override fun getEnabledAlertTags(): Flow<Set<String>> {
        val changes: Flow<String> =
            cbcSharedPreferences.sharedPreference.changes(context.getString(R.string.key_alerts_pref))
        // Each change to the key re-reads the whole selected set and ignores the changed value
        // itself.
        return changes.map {
            cbcSharedPreferences.selectedAlerts
        }
            .onStart {
                emit(cbcSharedPreferences.selectedAlerts)
            }.conflate()
    }

    private fun isAirshipNotificationsEnabled() = airship.pushManager.userNotificationsEnabled
}
