/*
 * Handles navigation requests for the categories user setting by opening the regions screen with
 * the bottom navigation and toolbar hidden and the drawer locked. It returns false for any other
 * request.
 */
package ca.cyletra.android.news.refresh.managemyregions

import androidx.core.os.bundleOf
import ca.cyletra.android.model.UserSetting
import ca.cyletra.android.navigation.NavAction
import ca.cyletra.android.navigation.NavActionHandler
import ca.cyletra.android.settings.UserSettingNavDetails

class ManageMyRegionsNavActionHandler : NavActionHandler {
    override fun handle(navAction: NavAction): Boolean {
        var handled = false
        // The smart cast on navDetails lets userSetting be read without an explicit cast.
        if (navAction.navDetails is UserSettingNavDetails) {
            val userSetting =
                navAction.navDetails.userSetting
            if (userSetting == UserSetting.CATEGORIES) {
                val args = bundleOf(
                    "hide_bottom_nav" to true,
                    "hide_toolbar" to true,
                    "lock_drawer" to true
                )
                navAction.navController.navigate(ManageMyRegionsAction.id, args)
                handled = true
            }
        }
        return handled
    }
}
