/*
 * Defines an action whose ID is made once, when the companion is initialized; it targets
 * SubNavigationDestination's ID with default animations.
 */
package ca.cyletra.android.bucket.navigation

import androidx.navigation.NavDestinationBuilder
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.NavigationId

class SubNavigationAction : Action {
	companion object {
		private val id: Int = NavigationId.create()
		@JvmStatic
		fun getId() = id
	}

	override fun addTo(builder: NavDestinationBuilder<*>) {
		builder.action(id) {
			destinationId = SubNavigationDestination.getId()
			defaultAnimations()
		}
	}
}
