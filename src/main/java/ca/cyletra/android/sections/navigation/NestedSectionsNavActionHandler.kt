/*
 * Acts on a NavAction only when its details are NestedSectionsNavDetails. In that case it turns
 * the nested item into SectionsFragment arguments and navigates through SectionsAction's id, then
 * returns true; for any other details it does nothing and returns false.
 */
package ca.cyletra.android.sections.navigation

import ca.cyletra.android.navigation.NavAction
import ca.cyletra.android.navigation.NavActionHandler
import ca.cyletra.android.sections.SectionsFragment

/**
 * Navigate to a [SectionsFragment] in a nested graph
 */
class NestedSectionsNavActionHandler : NavActionHandler{
    override fun handle(navAction: NavAction): Boolean {
        val navDetails = navAction.navDetails

        return if (navDetails is NestedSectionsNavDetails) {
            val nestedNavItem = navDetails.item

            // The toolbar title falls back to the item's title when the item has none, so a null
            // toolbarTitle with title "News" gives "News".
            val args = SectionsFragment.Args(
                filename = nestedNavItem.filename,
                featureName = nestedNavItem.featureName,
                tracking = nestedNavItem.tracking,
                toolbarTitle = nestedNavItem.toolbarTitle ?: nestedNavItem.title
            )
            val navDirection = navAction.navController
            val bundle = SectionsFragment.bundle(args)
                .apply {
                    // The drawer flag goes into the same bundle as the fragment arguments, added
                    // after they are written.
                    putBoolean("lock_drawer", true)
                }
            // The id has to resolve from the current destination, which SectionsAction.addTo
            // arranges by registering it as an action; otherwise the navigate call throws.
            navDirection.navigate(SectionsAction.id, bundle)
            true
        } else {
            false
        }
    }
}
