/*
 * Handles only InAppRatingNavDetails, navigating to the rating dialog and returning true; for any
 * other details it returns false.
 */
package ca.cyletra.android.news.refresh.inapprating

import ca.cyletra.android.navigation.NavAction
import ca.cyletra.android.navigation.NavActionHandler

class InAppRatingNavActionHandler : NavActionHandler {
    override fun handle(navAction: NavAction) =
        if (navAction.navDetails is InAppRatingNavDetails) {
            navAction.navController.navigate(InAppRatingDestination.id)
            true
        } else false
}
