/*
 * Registers SectionsFragment as a fragment destination under one shared generated id, and attaches
 * each common action to it so that navigation starting from this screen can use them.
 */
package ca.cyletra.android.sections.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import androidx.navigation.get

import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.NavigationId
import ca.cyletra.android.sections.SectionsFragment

class SectionsDestination(private val commonActions: List<Action>) : Destination {
    override fun addTo(builder: NavGraphBuilder) {
        builder.destination( FragmentNavigatorDestinationBuilder(
            builder.provider[FragmentNavigator::class],
            id,
            SectionsFragment::class
        ).apply {
            // Actions are added to the builder before it is built, so they become part of this
            // destination.
            commonActions.forEach { it.addTo(this) }
        })
    }
    companion object {
        val id = NavigationId.create()
    }
}
