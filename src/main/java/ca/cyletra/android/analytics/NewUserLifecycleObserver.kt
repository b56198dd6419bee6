package ca.cyletra.android.analytics

import android.content.Context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import ca.cyletra.android.utils.CbcTracking
import ca.cyletra.android.utils.Constants

/**
 * On a user's first time opening the app: track this information and clear the first-launch flag
 * by committing a changed value.
 */
class NewUserLifecycleObserver(private val appContext: Context, private val localClassName: String) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        // The preferences file is named after the given class name, so each name keeps its own
        // first-launch flag.
        val sp = appContext.getSharedPreferences(
            localClassName,
            Context.MODE_PRIVATE
        )
        val isFirstLaunch = sp.getBoolean(
            Constants.Companion.FIRST_LAUNCH,
            true
        )
        if (isFirstLaunch) {
            sp.edit().putBoolean(
                Constants.Companion.FIRST_LAUNCH,
                false
            ).apply()
        }
        // Uses the value read before clearing, so it stays true for this create even though the
        // stored flag is now false.
        CbcTracking.sNewUser = isFirstLaunch
    }
}
