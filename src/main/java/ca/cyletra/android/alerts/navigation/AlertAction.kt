/*
 * Builds the navigation action, keyed by its own generated id, that leads to the alert destination
 * with default animations turned off.
 */
package ca.cyletra.android.alerts.navigation

import androidx.navigation.NavDestinationBuilder

import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.NavigationId

class AlertAction : Action {

    override fun addTo(builder: NavDestinationBuilder<*>) {
        builder.action(id) {
            destinationId = AlertDestination.id
            defaultAnimations(false)
        }
    }

    companion object {

        @JvmStatic
        val id = NavigationId.create()
    }
}
