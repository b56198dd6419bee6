/*
 * Handles nav actions carrying InternalModeNavDetails by storing true under the internal-mode key
 * and opening the dialog destination, returning false for any other details.
 */
package ca.cyletra.android.news.refresh.internalmode

import ca.cyletra.android.navigation.NavAction
import ca.cyletra.android.navigation.NavActionHandler
import ca.cyletra.android.utils.CbcSharedPreferences

class InternalModeNavActionHandler(
    private val prefs: CbcSharedPreferences
) : NavActionHandler {

    override fun handle(navAction: NavAction): Boolean {
        return when (navAction.navDetails) {
            is InternalModeNavDetails -> {
                // The flag is stored before the dialog runs its reachability check, whatever that
                // check finds.
                prefs.putBoolean("key_internal_mode", true)
                navAction.navController.navigate(InternalModeDestination.id)
                return true
            }
            else -> false
        }
    }
}
