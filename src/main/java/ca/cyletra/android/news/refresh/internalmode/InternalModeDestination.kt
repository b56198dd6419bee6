/*
 * Registers a dialog destination showing InternalModeDialogFragment in a navigation graph under
 * one shared id, which InternalModeNavActionHandler navigates to.
 */
package ca.cyletra.android.news.refresh.internalmode

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.dialog

import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.NavigationId

class InternalModeDestination : Destination {

    override fun addTo(builder: NavGraphBuilder) {
        builder.dialog<InternalModeDialogFragment>(id)

    }

    companion object {
        val id = NavigationId.create()
    }
}
