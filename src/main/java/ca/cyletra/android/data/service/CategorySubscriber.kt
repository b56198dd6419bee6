/*
 * Wraps the shared-preferences store of selected and removed alert categories and can trigger a
 * fresh alerts subscription. The add and remove methods only change the stored sets. The
 * ...ThenRegister variants also call AlertsSubscriptionService after the preference write, so the
 * subscription sees the change.
 */
package ca.cyletra.android.data.service

import android.content.Context

import ca.cyletra.android.utils.CbcSharedPreferences

open class CategorySubscriber(val context: Context) {

    fun getAddedAlerts(): Set<String> {
        return CbcSharedPreferences.getInstance(context).getSelectedAlerts()
    }

    fun getRemovedAlerts(): Set<String> {
        return CbcSharedPreferences.getInstance(context).getRemovedAlerts()
    }

    fun addAlerts(alert: String, vararg moreAlerts: String) {
        val pref = CbcSharedPreferences.getInstance(context)
        // The first alert parameter is required, so every call passes at least one alert, and
        // duplicates collapse in the set.
        pref.addAlertsRetainingCurrent(setOf(alert, *moreAlerts))
    }

    fun removeAlerts(alert: String, vararg moreAlerts: String) {
        val pref = CbcSharedPreferences.getInstance(context)
        pref.removeAlertsRetainingCurrent(setOf(alert, *moreAlerts))
    }

    fun addThenRegisterAlerts(alert: String, vararg moreAlerts: String) {
        addAlerts(alert, *moreAlerts)
        registerAlerts()
    }

    fun removeThenRegisterAlerts(alert: String, vararg moreAlerts: String) {
        removeAlerts(alert, *moreAlerts)
        registerAlerts()
    }

    fun registerAlerts() {
        AlertsSubscriptionService.subscribeToAlerts(context)
    }

}
