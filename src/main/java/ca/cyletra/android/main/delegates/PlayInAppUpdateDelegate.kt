package ca.cyletra.android.main.delegates

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ca.cyletra.android.R
import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.utils.CbcUtils
import com.google.android.material.snackbar.Snackbar
import java.util.concurrent.TimeUnit

/**
 * Offers the store page when the remote config enables in-app update and the user has turned it on
 * in settings, at most once per inAppUpdateNotifyUserDaysInterval days. The Play in-app update library is not served here, so
 * the offer is a snackbar anchored on [anchor].
 */
class PlayInAppUpdateDelegate(
    private val activity: AppCompatActivity,
    private val anchor: View,
    private val preferences: CbcSharedPreferences
) : DefaultLifecycleObserver {

    private var snackbar: Snackbar? = null

    fun setupInAppUpdate(remoteAppConfig: RemoteAppConfig) {
        if (!remoteAppConfig.inAppUpdateEnabled) return
        if (!preferences.legacyPrefs.getBoolean(KEY_IN_APP_UPDATE, false)) return
        val interval = TimeUnit.DAYS.toMillis((remoteAppConfig.inAppUpdateNotifyUserDaysInterval ?: 0).toLong())
        val now = System.currentTimeMillis()
        if (now - preferences.getLong(KEY_LAST_NOTIFIED) < interval) return
        preferences.putLong(KEY_LAST_NOTIFIED, now)
        snackbar = Snackbar.make(anchor, R.string.in_app_update_available, Snackbar.LENGTH_LONG)
            .setAnchorView(anchor)
            .setAction(R.string.in_app_update_action) {
                CbcUtils.openAppInMarket(activity, activity.packageName)
            }
            .also { it.show() }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        snackbar?.dismiss()
    }

    class Factory(private val preferences: CbcSharedPreferences) {
        fun create(activity: AppCompatActivity, anchor: View) =
            PlayInAppUpdateDelegate(activity, anchor, preferences)
    }

    private companion object {
        const val KEY_LAST_NOTIFIED = "in_app_update_last_notified"
        /** The settings switch's key (SettingsDelegate). */
        const val KEY_IN_APP_UPDATE = "key_in_app_update"
    }
}
