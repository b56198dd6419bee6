/*
 * Defines an action that, once added to a destination, navigates to the bucket fragment with
 * default animations.
 */
package ca.cyletra.android.bucket.navigation

import androidx.navigation.NavDestinationBuilder
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.NavigationId

class BucketAction : Action {
    override fun addTo(builder: NavDestinationBuilder<*>) {
        builder.action(id) {
            destinationId = BucketDestination.id
            defaultAnimations()
        }
    }

    companion object {
        /**
         * The id is created once, when the companion is initialised, and both handlers navigate
         * with it.
         */
        @JvmStatic
        val id: Int = NavigationId.create()
    }
}
