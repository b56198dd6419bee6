/*
 * Registers a navigation action that leads to the lineup destination with default animations. Its
 * id is created once, when the companion loads, and lineup navigation requests go through it.
 */
package ca.cyletra.android.lineup.navigation

import androidx.navigation.NavDestination
import androidx.navigation.NavDestinationBuilder
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.NavigationId

class LineupAction : Action {

    companion object {
        @JvmStatic
        val id = NavigationId.create()
    }

    override fun addTo(builder: NavDestinationBuilder<out NavDestination>) {
        builder.action(id) {
            destinationId = LineupDestination.id
            defaultAnimations()
        }
    }
}
