/*
 * Registers the tab tooltip as a dialog destination in a navigation graph, so navigating to its id
 * shows TabTooltipDialogFragment as a dialog rather than replacing the current screen.
 */
package ca.cyletra.android.news.refresh.tabtooltip

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.DialogFragmentNavigatorDestinationBuilder
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.NavigationId

class TabTooltipDestination : Destination {

    override fun addTo(builder: NavGraphBuilder) {
        val id = TabTooltipDestination.id
        builder.destination(
            DialogFragmentNavigatorDestinationBuilder(
                navigator = builder.provider.getNavigator(DialogFragmentNavigator::class.java),
                id = id,
                fragmentClass = TabTooltipDialogFragment::class
            ))
    }

    companion object {
        /**
         * Lives in the companion object, so every instance and every caller share this one id when
         * adding or navigating to the destination.
         */
        val id = NavigationId.create()
    }
}
