/*
 * Handles context-card navigation whose type is "MultiLayout" by building bucket fragment
 * arguments and navigating through BucketAction. Any other details return false so another handler
 * can take them.
 */
package ca.cyletra.android.bucket.navigation

import ca.cyletra.android.bucket.ui.BucketFragment
import ca.cyletra.android.lineup.navigation.ContextCardNavDetails
import ca.cyletra.android.navigation.NavAction
import ca.cyletra.android.navigation.NavActionHandler

class MultiLayoutContextCardNavActionHandler : NavActionHandler {
    override fun handle(navAction: NavAction): Boolean {
        val details = navAction.navDetails
        if (details is ContextCardNavDetails) {
            // The string must match exactly, so a different case or spelling is not handled.
            if (details.arguments.type == "MultiLayout") {
                // Each !! throws if that argument is null. The card's feature name is extended
                // with the argument's feature name rather than replaced.
                val args = BucketFragment.createArgs(
                    title = details.arguments.title!!,
                    featureName = details.featureName.append(details.arguments.featureName!!),
                    tracking = details.arguments.tracking!!,
                    filename = details.arguments.filename!!,
                    screenName = details.arguments.screenName!!,
                    backgroundHeader = details.arguments.backgroundHeader
                ).apply {
                    // These flags ask the opened screen to hide bottom navigation and lock the
                    // drawer. MultiLayoutNavActionHandler sets the same two flags.
                    putBoolean("hide_bottom_nav", true)
                    putBoolean("lock_drawer", true)
                }
                navAction.navController.navigate(BucketAction.id, args)
                return true
            }
        }
        return false
    }
}
