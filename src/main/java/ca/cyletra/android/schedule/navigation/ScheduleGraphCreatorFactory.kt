/*
 * Builds the navigation graph for the schedule screen. For a Schedule description, create returns
 * a GraphCreator whose graph lambda makes a graph with ScheduleFragment as its start destination,
 * attaches the shared actions to that fragment, and then adds the nested destinations. For any
 * other screen type it returns null.
 */
package ca.cyletra.android.schedule.navigation

import android.content.Intent
import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import androidx.navigation.get
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.Graph
import ca.cyletra.android.navigation.GraphCreator
import ca.cyletra.android.navigation.GraphDescription
import ca.cyletra.android.navigation.ScreenType
import ca.cyletra.android.schedule.ui.ScheduleFragment

/**
 * commonActions are attached to the ScheduleFragment destination, while nestedDestinations are
 * added as separate destinations in the same graph.
 */
class ScheduleGraphCreatorFactory(
    private val commonActions: List<Action>,
    private val nestedDestinations: List<Destination>
) : GraphCreator.Factory {

    override fun create(graphDescription: GraphDescription, intent: Intent?): GraphCreator? {

        return if (graphDescription.type == ScreenType.Schedule) {

            // The graph lambda runs later with a NavController. The graph's start destination and
            // the fragment destination both use Graph.home, so the start destination resolves to
            // ScheduleFragment. A null isDefault is treated as false.
            GraphCreator(
                id = graphDescription.id,
                graph = { navController ->

                    val graphBuilder = NavGraphBuilder(
                        navController.navigatorProvider,
                        graphDescription.id,
                        Graph.home
                    )

                    val fragmentBuilder = FragmentNavigatorDestinationBuilder(
                        graphBuilder.provider[FragmentNavigator::class],
                        Graph.home,
                        ScheduleFragment::class
                    ).apply {
                        (commonActions).forEach {
                            // Each shared action is registered on the schedule fragment
                            // destination itself.
                            it.addTo(this)
                        }
                    }
                    graphBuilder.destination(fragmentBuilder)

                    nestedDestinations.forEach { it.addTo(graphBuilder) }

                    graphBuilder.build()
                },
                isDefaultGraph = graphDescription.isDefault ?: false,
                startDestinationArgs = ScheduleFragment.createArgs(FeatureName(graphDescription.arguments.featureName), graphDescription.arguments.tracking!!)
            )
        } else {
            // Descriptions of any other screen type get no graph creator from this factory.
            null
        }
    }
}
