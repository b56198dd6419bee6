/*
 * Claims navigation requests that point at the alerts user setting. It opens the alert screen with
 * the bottom nav and toolbar hidden and the drawer locked, and passes along any deeplink feature
 * name. Any other request is left for other handlers.
 */
package ca.cyletra.android.alerts.navigation

import android.os.Build

import androidx.core.os.bundleOf

import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.model.UserSetting
import ca.cyletra.android.navigation.NavAction
import ca.cyletra.android.navigation.NavActionHandler
import ca.cyletra.android.settings.UserSettingNavDetails

class AlertNavActionHandler: NavActionHandler {

    override fun handle(navAction: NavAction): Boolean {
        val navDetails = navAction.navDetails
        // From API 33 the typed getParcelable overload is used and older versions use the untyped
        // one; either way a missing bundle or key yields null.
        val deeplinkFeatureName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            navAction.bundle?.getParcelable("feature_name_deeplink", FeatureName::class.java)
        } else {
            navAction.bundle?.getParcelable<FeatureName>("feature_name_deeplink")
        }

        return if(navDetails is UserSettingNavDetails && navDetails.userSetting == UserSetting.ALERTS) {
            // The feature name is forwarded even when null, so the key is always present in the
            // bundle.
            val bundle = bundleOf(
                "hide_bottom_nav" to true,
                "hide_toolbar" to true,
                "lock_drawer" to true,
                "feature_name_deeplink" to deeplinkFeatureName
            )
            navAction.navController.navigate(AlertAction.id, bundle)
            // True means this handler consumed the action; false lets another handler try.
            true
        } else {
            false
        }
    }
}
