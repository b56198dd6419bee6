/*
 * Registers a NavigationPagerFragment destination under one companion-held ID and attaches every
 * shared action to it; SubNavigationAction targets this same ID.
 */
package ca.cyletra.android.bucket.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.NavigationId
import ca.cyletra.android.subnav.NavigationPagerFragment

class SubNavigationDestination(private val commonActions: List<Action>) : Destination {
	companion object {
		private val id: Int = NavigationId.create()
		fun getId() = id
	}

	override fun addTo(builder: NavGraphBuilder) {
		builder.fragment<NavigationPagerFragment>(id) {
			commonActions.forEach { action -> action.addTo(this) }
		}
	}
}
