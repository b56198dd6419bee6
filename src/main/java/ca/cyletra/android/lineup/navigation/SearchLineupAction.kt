/*
 * Registers a navigation action that leads to the search lineup destination with default
 * animations. Its id is created once, when the companion loads.
 */
package ca.cyletra.android.lineup.navigation

import androidx.navigation.NavDestination
import androidx.navigation.NavDestinationBuilder
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.NavigationId

class SearchLineupAction : Action {

    companion object {
        @JvmStatic
        val id = NavigationId.create()
    }

    override fun addTo(builder: NavDestinationBuilder<out NavDestination>) {
        builder.action(id) {
            destinationId = SearchLineupDestination.id
            defaultAnimations()
        }
    }
}
