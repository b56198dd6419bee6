/*
 * Asks for the POST_NOTIFICATIONS runtime permission on Android 13 and above. The request is shown
 * only when the permission is not granted and the stored first-launch flag is still set, and the
 * flag is cleared as soon as the request is made. A permission launcher is registered on the host
 * activity each time launchNotificationPermission runs on those versions.
 */
package ca.cyletra.android.main.delegates

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import ca.cyletra.android.utils.CbcSharedPreferences

class NotificationPermissionDelegate(
    private val activity: AppCompatActivity,
    private val cbcSharedPreferences: CbcSharedPreferences
) {
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    /**
     * On API levels below TIRAMISU this does nothing.
     */
    fun launchNotificationPermission() {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> setupNotificationRuntimePermission()
        }
    }

    private fun setupNotificationRuntimePermission() {
        // The result callback is empty, so the user's answer is not handled here.
        requestPermissionLauncher = activity.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { }
        requestNotificationPermission()
    }

    private fun requestNotificationPermission() {
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED && cbcSharedPreferences.isNotificationPermissionFirstLaunch()
        ) {
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            // The flag is cleared whatever the user answers, so the prompt appears at most once
            // for as long as the preference is kept.
            cbcSharedPreferences.setIsNotificationPermissionFirstLaunch(false)
        }
    }

    class Factory(
        private val cbcSharedPreferences: CbcSharedPreferences
    ) {

        fun create(
            activity: AppCompatActivity,
        ) = NotificationPermissionDelegate(activity, cbcSharedPreferences)
    }
}
