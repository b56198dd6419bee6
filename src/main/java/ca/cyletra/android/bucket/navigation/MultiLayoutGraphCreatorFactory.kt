/*
 * Builds a navigation graph for MultiLayout screen descriptions. The bucket fragment is the start
 * destination, and the injected destinations are added beside it. Start arguments come from the
 * description and are handed to GraphCreator together with the graph builder.
 */
package ca.cyletra.android.bucket.navigation

import android.content.Intent
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.bucket.ui.BucketFragment
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.Graph
import ca.cyletra.android.navigation.GraphCreator
import ca.cyletra.android.navigation.GraphDescription
import ca.cyletra.android.navigation.ScreenType
import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment

class MultiLayoutGraphCreatorFactory(
    private val commonActions: List<Action>,
    private val nestedDestinations: List<Destination>
) : GraphCreator.Factory {
    override fun create(graphDescription: GraphDescription, intent: Intent?): GraphCreator? =
        if (graphDescription.type == ScreenType.MultiLayout) {
            val args = graphDescription.let {
                // Tracking, filename and screenName are unwrapped with !!, so a description
                // missing any of them throws here before a graph is built. The toolbar title and
                // header pass through as given.
                BucketFragment.createArgs(
                    title = it.arguments.toolbarTitle,
                    featureName = FeatureName(it.arguments.featureName),
                    tracking = it.arguments.tracking!!,
                    filename = it.arguments.filename!!,
                    screenName = it.arguments.screenName!!,
                    header = it.arguments.header,
                    backgroundHeader = it.arguments.backgroundHeader
                )
            }

            // The graph is built only when the lambda is invoked, and it uses the description id
            // for both the creator and the graph. A null isDefault counts as false.
            GraphCreator(
                id = graphDescription.id,
                graph = {
                    it.createGraph(
                        id = graphDescription.id,
                        startDestination = Graph.home
                    ) {
                        // Graph.home is both the start destination and the bucket fragment, so the
                        // start arguments apply to it.
                        fragment<BucketFragment>(Graph.home) {
                            commonActions.forEach { it.addTo(this) }
                        }
                        // Every registered Destination is added to this graph, including
                        // BucketDestination, so BucketAction can resolve inside it.
                        nestedDestinations.forEach { it.addTo(this) }
                    }
                },
                isDefaultGraph = graphDescription.isDefault ?: false,
                startDestinationArgs = args
            )
        } else {
            null
        }
}
