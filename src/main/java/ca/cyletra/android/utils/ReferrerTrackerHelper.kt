package ca.cyletra.android.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle

/**
 * Adds where an opened link came from to the story's tracking extras.
 */
object ReferrerTrackerHelper {
    private const val KEY_REFERRER = "referrer"

    @JvmStatic
    fun addReferralValuesForPushNotification(context: Context, bundle: Bundle) {
        bundle.putString(KEY_REFERRER, "push_notification")
    }

    /**
     * The referring app or site, when the platform knows it.
     */
    @JvmStatic
    fun addReferralValuesFromReferrer(activity: Activity, bundle: Bundle) {
        activity.referrer?.let { bundle.putString(KEY_REFERRER, it.toString()) }
    }
}
