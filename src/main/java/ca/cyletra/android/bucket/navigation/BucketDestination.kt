/*
 * Adds the bucket fragment to a navigation graph under a generated id and attaches the shared
 * actions to it.
 */
package ca.cyletra.android.bucket.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import ca.cyletra.android.bucket.ui.BucketFragment
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.NavigationId

class BucketDestination(private val commonActions: List<Action>) : Destination {
    override fun addTo(builder: NavGraphBuilder) {
        builder.fragment<BucketFragment>(id) {
            // Attaching every common action here lets code on this screen navigate through any of
            // them.
            commonActions.forEach { it.addTo(this) }
        }
    }

    companion object {
        val id: Int = NavigationId.create()
    }
}
