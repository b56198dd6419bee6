package ca.cyletra.android.main.delegates

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.utils.CbcSharedPreferences
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import java.util.concurrent.TimeUnit

/**
 * Starts the store's flexible update flow when the remote config enables in-app update, the user
 * has turned it on in settings and the store has an update, at most once per
 * inAppUpdateNotifyUserDaysInterval days.
 */
class PlayInAppUpdateDelegate(
    private val activity: AppCompatActivity,
    private val appUpdateManager: AppUpdateManager,
    private val preferences: CbcSharedPreferences
) : DefaultLifecycleObserver {

    fun setupInAppUpdate(remoteAppConfig: RemoteAppConfig) {
        if (!remoteAppConfig.inAppUpdateEnabled) return
        if (!preferences.legacyPrefs.getBoolean(KEY_IN_APP_UPDATE, false)) return
        val interval = TimeUnit.DAYS.toMillis((remoteAppConfig.inAppUpdateNotifyUserDaysInterval ?: 0).toLong())
        val now = System.currentTimeMillis()
        if (now - preferences.getLong(KEY_LAST_NOTIFIED) < interval) return
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                preferences.putLong(KEY_LAST_NOTIFIED, now)
                appUpdateManager.startUpdateFlow(info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))
            }
        }
    }

    class Factory(
        private val appUpdateManager: AppUpdateManager,
        private val preferences: CbcSharedPreferences
    ) {
        /**
         * MainDelegate hands the mini player's container as [anchor]; the store's flow shows its
         * own screens, so nothing is anchored on it.
         */
        fun create(activity: AppCompatActivity, @Suppress("UNUSED_PARAMETER") anchor: View) =
            PlayInAppUpdateDelegate(activity, appUpdateManager, preferences)
    }

    private companion object {
        const val KEY_LAST_NOTIFIED = "in_app_update_last_notified"
        /** The settings switch's key (SettingsDelegate). */
        const val KEY_IN_APP_UPDATE = "key_in_app_update"
    }
}
