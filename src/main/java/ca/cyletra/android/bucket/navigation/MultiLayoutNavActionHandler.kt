/*
 * Navigates to the bucket screen when the details are MultiLayoutNavDetails, mapping their fields
 * directly into fragment arguments.
 */
package ca.cyletra.android.bucket.navigation

import ca.cyletra.android.bucket.ui.BucketFragment
import ca.cyletra.android.navigation.NavAction
import ca.cyletra.android.navigation.NavActionHandler

class MultiLayoutNavActionHandler : NavActionHandler {
    override fun handle(navAction: NavAction): Boolean {
        val details = navAction.navDetails
        if (details is MultiLayoutNavDetails) {
            // The fields are already non-null in MultiLayoutNavDetails, so no unwrapping is
            // needed. Only backgroundHeader may be null.
            val args = BucketFragment.createArgs(
                title = details.title,
                tracking = details.tracking,
                featureName = details.featureName,
                filename = details.filename,
                screenName = details.screenName,
                backgroundHeader = details.backgroundHeader
            ).apply {
                putBoolean("hide_bottom_nav", true)
                putBoolean("lock_drawer", true)
            }
            navAction.navController.navigate(BucketAction.id, args)
            return true
        } else {
            // Returning false lets the next handler try the same details.
            return false
        }
    }
}
