package ca.cyletra.android.data.service

import android.content.Context

import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.utils.LogUtils

/**
 * Registers the stored alert selection with the push service.
 */
object AlertsSubscriptionService {
    private const val TAG = "AlertsSubscriptionService"

    /**
     * The push stand-in has no tag API, so the selection stays in preferences, where the alert
     * settings read it, and is only logged here.
     */
    @JvmStatic
    fun subscribeToAlerts(context: Context) {
        val preferences = CbcSharedPreferences.getInstance(context)
        LogUtils.LOGI(TAG, "alerts: ${preferences.getSelectedAlerts()}, removed: ${preferences.getRemovedAlerts()}")
    }
}
