package ca.cyletra.android.navigation

import androidx.navigation.NavGraphBuilder

/**
 * A node that a graph creator adds to each tab's graph.
 */
interface Destination {
    fun addTo(builder: NavGraphBuilder)
}
