/*
 * Pairs a graph id with a function that builds a NavGraph from a NavController, plus a
 * default-graph flag and optional start-destination arguments.
 */
package ca.cyletra.android.navigation

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavGraph

data class GraphCreator(
        val id: Int,
        val graph: (NavController) -> NavGraph,
        val isDefaultGraph: Boolean,
        val startDestinationArgs: Bundle? = null
) {
    /**
     * Implementations build a GraphCreator from a description and an optional intent, returning
     * null when they cannot, so a delegating factory can try the next one.
     */
    interface Factory {
        fun create(graphDescription: GraphDescription, intent: Intent?): GraphCreator?
    }
}
