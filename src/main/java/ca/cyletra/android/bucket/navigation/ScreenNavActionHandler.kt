/*
 * Switches to the graph whose tab title matches the first segment of a ScreenNavDetails name.
 */
package ca.cyletra.android.bucket.navigation

import ca.cyletra.android.navigation.NavAction
import ca.cyletra.android.navigation.NavActionHandler
import ca.cyletra.android.navigation.NavigationConfigRepository

class ScreenNavActionHandler(
    private val repository: NavigationConfigRepository
) : NavActionHandler {
    override fun handle(navAction: NavAction): Boolean {
        val details = navAction.navDetails
        return if (details is ScreenNavDetails) {
            // For "News/latest", tab is "News". With no slash, both substringBefore and
            // substringAfter return the whole name.
            val tab = details.name.substringBefore("/")
            // The part after the tab is not used yet
            val targetItem = details.name.substringAfter("/")
            // The first graph whose tabTitle equals tab wins. With no match nothing is selected,
            // yet the details still count as handled.
            repository.get()
                .graphDescriptions
                .firstOrNull {
                    it.tabTitle == tab
                }?.id?.let {
                    navAction.selectGraph(it)
                }

            true // Return true to prevent further processing of this NavDetails
        } else {
            false
        }
    }
}
