/*
 * Adds the search lineup screen as a fragment destination. It hosts the same LineupFragment2 class
 * as the lineup screen, but under its own id, which SearchLineupAction targets.
 */
package ca.cyletra.android.lineup.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import ca.cyletra.android.lineup.LineupFragment2
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.NavigationId

class SearchLineupDestination(private val commonActions: List<Action>) : Destination {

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
                // Shared actions are attached in list order, so each one can also be followed from
                // the search screen.
                commonActions.forEach { action -> action.addTo(this) }
            }
        )
    }
}
