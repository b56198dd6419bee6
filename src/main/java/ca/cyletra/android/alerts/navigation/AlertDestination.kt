/*
 * Registers the alert screen as a fragment destination under a generated id and attaches the
 * shared actions to it, so those actions are available from the alert screen.
 */
package ca.cyletra.android.alerts.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder

import ca.cyletra.android.alerts.AlertFragment
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.NavigationId

class AlertDestination(
    private val commonActions: List<Action>
) : Destination {

    override fun addTo(builder: NavGraphBuilder) {

        val navigator = builder.provider.getNavigator<FragmentNavigator>(FragmentNavigator::class.java)

        val destination = FragmentNavigatorDestinationBuilder(
            navigator,
            AlertDestination.id,
            AlertFragment::class
        )

        // Actions must be attached before builder.destination below, which builds the destination
        // from this builder; actions added later would not be part of it.
        commonActions.forEach { action -> action.addTo(destination) }

        builder.destination(destination)
    }

    companion object {

        val id = NavigationId.create()
    }
}
