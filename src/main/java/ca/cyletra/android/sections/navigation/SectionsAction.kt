/*
 * Defines one action, under a single shared id, that leads to SectionsDestination with default
 * animations; addTo registers it on whichever destination builder is passed in.
 */
package ca.cyletra.android.sections.navigation

import androidx.navigation.NavDestinationBuilder

import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.NavigationId

class SectionsAction : Action {
    override fun addTo(builder: NavDestinationBuilder<*>) {
        builder.action(id){
            destinationId = SectionsDestination.id
            defaultAnimations()
        }
    }

    companion object {
        val id = NavigationId.create()
    }
}
