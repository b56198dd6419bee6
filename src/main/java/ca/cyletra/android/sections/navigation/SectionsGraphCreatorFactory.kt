/*
 * Builds a GraphCreator only for descriptions of type Sections and returns null for every other
 * type. The graph starts at a SectionsFragment destination with id Graph.home that carries the
 * common actions, and then adds each nested destination. The start destination's arguments are
 * taken from the description's arguments.
 */
package ca.cyletra.android.sections.navigation

import android.content.Intent

import androidx.navigation.createGraph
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
import ca.cyletra.android.sections.SectionsFragment

class SectionsGraphCreatorFactory(
    private val commonActions: List<Action>,
    private val nestedDestinations: List<Destination>
    ) : GraphCreator.Factory {
    override fun create(
        graphDescription: GraphDescription,
        intent: Intent?
    ): GraphCreator? {
        return if (graphDescription.type == ScreenType.Sections) {
            // The !! operators throw while the GraphCreator is being created if filename or
            // tracking is null, whereas a null isDefault simply counts as false.
            GraphCreator(
                id = graphDescription.id,
                graph = { navController ->
                    navController.createGraph(id = graphDescription.id, startDestination = Graph.home) {

                        // The home destination is built here rather than through
                        // SectionsDestination, so the common actions are attached to it in the
                        // same way.
                        val sectionsDestination = FragmentNavigatorDestinationBuilder(provider[FragmentNavigator::class], Graph.home, SectionsFragment::class).apply {
                            commonActions.forEach { it.addTo(this)}
                        }
                        destination(sectionsDestination)

                        // Nested destinations share this graph with home, which lets actions
                        // target them by id.
                        nestedDestinations.forEach {it.addTo(this)}
                    }
                },
                isDefaultGraph = graphDescription.isDefault ?: false,
                startDestinationArgs = SectionsFragment.bundle(
                    SectionsFragment.Args(
                        filename = graphDescription.arguments.filename!!,
                        featureName = FeatureName(graphDescription.arguments.featureName),
                        tracking = graphDescription.arguments.tracking!!,
                        toolbarTitle = graphDescription.arguments.toolbarTitle,
                    )
                )
            )
        } else {
            null
        }
    }
}
