/*
 * Turns a navigation action carrying TabTooltipNavDetails into navigation to the tooltip dialog
 * destination, packing the details into the fragment's argument bundle; for any other details it
 * returns false and leaves the action unhandled.
 */
package ca.cyletra.android.news.refresh.tabtooltip

import ca.cyletra.android.navigation.NavAction
import ca.cyletra.android.navigation.NavActionHandler

class TabTooltipNavActionHandler : NavActionHandler {
    override fun handle(navAction: NavAction): Boolean {
        return when (val navDetails = navAction.navDetails) {
            is TabTooltipNavDetails -> {
                val args = TabTooltipDialogFragment.createBundle(navDetails.title,
                                                                 navDetails.description,
                                                                 navDetails.buttonDescription,
                                                                 navDetails.tabPosition,
                                                                 navDetails.numTabs)
                // Navigates by the destination's id with the bundle built above; returning true
                // then marks the action as handled.
                navAction.navController.navigate(TabTooltipDestination.id, args)
                true
            }
            else -> /* No navigation to handle. */ false
        }
    }
}
