/*
 * Handles navigation requests whose details are SavedNavDetails and returns false for all others.
 * If the current config has a Saved-type graph, it returns to Graph.home and selects that graph;
 * otherwise it opens SavedActivity.
 */
package ca.cyletra.android.saved.navigation

import android.content.Intent
import ca.cyletra.android.navigation.Graph
import ca.cyletra.android.navigation.NavAction
import ca.cyletra.android.navigation.NavActionHandler
import ca.cyletra.android.navigation.NavigationConfigRepository
import ca.cyletra.android.saved.SavedActivity

internal class SavedNavActionHandler(
    private val repository: NavigationConfigRepository
) : NavActionHandler {
    override fun handle(navAction: NavAction): Boolean = if (navAction.navDetails is SavedNavDetails) {
        val savedGraphId = repository.get().graphDescriptions.firstOrNull {
            it.type == SavedGraphCreatorFactory.TYPE
        }?.id
        if (savedGraphId != null) {
            // Pops back to home without removing home itself before switching graphs.
            navAction.navController.popBackStack(Graph.home, false)
            navAction.selectGraph(savedGraphId)
        } else {
            navAction.context.startActivity(Intent(navAction.context, SavedActivity::class.java))
        }
        true
    } else false
}
