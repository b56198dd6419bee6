package ca.cyletra.android.data.service

import android.content.Context

import ca.cyletra.android.utils.CbcSharedPreferences
import com.urbanairship.UAirship

/**
 * Registers the stored alert selection with the push service.
 */
object AlertsSubscriptionService {

    /**
     * The selected alerts become the push channel's tags and the removed ones leave it, so pushes
     * follow the user's choices.
     */
    @JvmStatic
    fun subscribeToAlerts(context: Context) {
        val preferences = CbcSharedPreferences.getInstance(context)
        UAirship.shared().channel.editTags()
            .removeTags(preferences.getRemovedAlerts())
            .addTags(preferences.getSelectedAlerts())
            .apply()
    }
}
