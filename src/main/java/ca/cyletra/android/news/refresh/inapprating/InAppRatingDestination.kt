/*
 * Registers the rating dialog as a navigation destination. The companion id is created once and
 * shared, so navigating to it opens InAppRatingDialogFragment. addTo builds the dialog entry with
 * the DialogFragmentNavigator taken from the builder's own provider.
 */
package ca.cyletra.android.news.refresh.inapprating

import androidx.navigation.NavGraphBuilder
import androidx.navigation.get
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.DialogFragmentNavigatorDestinationBuilder

import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.NavigationId

class InAppRatingDestination : Destination {

    companion object {
        val id = NavigationId.create()
    }

    override fun addTo(builder: NavGraphBuilder) {
        builder.destination(
            DialogFragmentNavigatorDestinationBuilder(
                builder.provider[DialogFragmentNavigator::class],
                id,
                InAppRatingDialogFragment::class
            )
        )
    }
}
