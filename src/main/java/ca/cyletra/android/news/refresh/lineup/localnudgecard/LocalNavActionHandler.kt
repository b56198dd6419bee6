/*
 * Handles navigation actions that carry LocalNavDetails: it clears the back stack above home and
 * switches to the graph whose type name matches. Any other navigation details return false,
 * meaning not handled.
 */
package ca.cyletra.android.news.refresh.lineup.localnudgecard

import ca.cyletra.android.navigation.Graph
import ca.cyletra.android.navigation.NavAction
import ca.cyletra.android.navigation.NavActionHandler
import ca.cyletra.android.navigation.NavigationConfigRepository

class LocalNavActionHandler(
    private val repository: NavigationConfigRepository
) : NavActionHandler {

    override fun handle(navAction: NavAction): Boolean {
        val navDetails = navAction.navDetails

        return if (navDetails is LocalNavDetails) {
            repository
                .get()
                .graphDescriptions
                .first {
                    // Takes the first description whose type name equals the requested type; first
                    // throws NoSuchElementException if none matches.
                    it.type.name == navDetails.graphType
                }
                .id.let { graph ->

                    navAction.navController.popBackStack(Graph.home, inclusive = false)
                    navAction.selectGraph(graph)

                    true
                }
        } else {
            false
        }
    }
}
