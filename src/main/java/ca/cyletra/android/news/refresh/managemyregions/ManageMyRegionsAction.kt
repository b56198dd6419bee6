/*
 * A navigation action to ManageMyRegionsDestination; addTo registers it on a destination builder
 * under an id created once in the companion object.
 */
package ca.cyletra.android.news.refresh.managemyregions

import androidx.navigation.NavDestinationBuilder
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.NavigationId

class ManageMyRegionsAction : Action {
    override fun addTo(builder: NavDestinationBuilder<*>) {
        builder.action(id) {
            destinationId = ManageMyRegionsDestination.id
            defaultAnimations(false)
        }
    }

    companion object {
        @JvmStatic
        val id = NavigationId.create()
    }
}
