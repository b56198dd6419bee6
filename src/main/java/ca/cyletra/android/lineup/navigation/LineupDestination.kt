/*
 * Adds the lineup screen to the navigation graph as a fragment destination hosting LineupFragment2
 * under a fixed id, which is the target of LineupAction.
 */
package ca.cyletra.android.lineup.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import ca.cyletra.android.lineup.LineupFragment2
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.NavigationId

class LineupDestination(private val commonActions: List<Action>) : Destination {

    companion object {
        val id = NavigationId.create()
    }

    override fun addTo(builder: NavGraphBuilder) {
        builder.destination(
            FragmentNavigatorDestinationBuilder(
                builder.provider.getNavigator(FragmentNavigator::class.java),
                id,
                LineupFragment2::class
            ).apply {
                // Each shared action is attached here so it can be followed from this screen;
                // navigating by an action's id from here only works if that action was added.
                commonActions.forEach { action -> action.addTo(this) }
            }
        )
    }
}
