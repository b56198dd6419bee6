/*
 * Supplies a graph creator only for SingleLayout screen descriptions and returns null for any
 * other type, leaving that type to another factory. The graph it builds has a LineupFragment2 home
 * destination that carries every common action, with each nested destination added beside it. The
 * start arguments come from the description's aggregate request, feature name, toolbar title,
 * tracking and header.
 */
package ca.cyletra.android.lineup.navigation

import android.content.Intent
import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.lineup.LineupFragment2
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.Graph
import ca.cyletra.android.navigation.GraphCreator
import ca.cyletra.android.navigation.GraphDescription
import ca.cyletra.android.navigation.ScreenType

class SingleLayoutGraphCreatorFactory(
    private val commonActions: List<Action>,
    private val nestedDestinations: List<Destination>
) : GraphCreator.Factory {
    override fun create(
        graphDescription: GraphDescription,
        intent: Intent?): GraphCreator? {
        return if (graphDescription.type == ScreenType.SingleLayout) {
            GraphCreator(
                graphDescription.id,
                { navController ->
                    navController.createGraph(
                        graphDescription.id,
                        Graph.home
                    ) {
                        // Common actions attach to the home fragment, but nested destinations
                        // attach to the graph, making them siblings of home.
                        fragment<LineupFragment2>(Graph.home) {
                            commonActions.forEach { it.addTo(this) }
                        }
                        nestedDestinations.forEach { it.addTo(this) }
                    }
                },
                graphDescription.isDefault ?: false,
                startDestinationArgs = LineupFragment2.ArgsBuilder(
                    aggregateRequest = graphDescription.arguments.aggregateRequest!!,
                    featureName = FeatureName(graphDescription.arguments.featureName)
                ).pageTitle(graphDescription.arguments.toolbarTitle)
                    .tracking(graphDescription.arguments.tracking)
                    .addLineupHeader(graphDescription.arguments.header)
                    .build()
            )
        } else {
            null
        }
    }
}
