/*
 * Adds the region-management fragment to a navigation graph as a destination and attaches every
 * action in commonActions to it. The actions are attached before builder.destination builds the
 * destination, so an action added after that call would be missing from the graph. The id is
 * created once and is shared with ManageMyRegionsAction.
 */
package ca.cyletra.android.news.refresh.managemyregions

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.NavigationId

class ManageMyRegionsDestination(
    private val commonActions: List<Action>
) : Destination {
    override fun addTo(builder: NavGraphBuilder) {
        val destinationBuilder =
            FragmentNavigatorDestinationBuilder(
                builder.provider.getNavigator(FragmentNavigator::class.java),
                id,
                ManageMyRegionsFragment::class
            )

        commonActions.forEach { action ->
            action.addTo(destinationBuilder)
        }

        builder.destination(destinationBuilder)
    }

    companion object {
        val id = NavigationId.create()
    }
}
