/*
 * Builds the navigation graph for a screen description of type SubNavigation and returns null for
 * every other type. The graph's start destination is a NavigationPagerFragment on Graph.home that
 * carries the shared actions. Each nested destination is then added beside it. The start arguments
 * are filled from the description's sub tabs, toolbar title and header.
 */
package ca.cyletra.android.bucket.navigation

import android.content.Intent
import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.Graph
import ca.cyletra.android.navigation.GraphCreator
import ca.cyletra.android.navigation.GraphDescription
import ca.cyletra.android.navigation.ScreenType
import ca.cyletra.android.subnav.NavigationPagerFragment

class SubNavLayoutGraphCreatorFactory(
	private val commonActions: List<Action>,
	private val nestedDestinations: List<Destination>
) : GraphCreator.Factory {

	override fun create(
		graphDescription: GraphDescription,
		intent: Intent?
	): GraphCreator? =
		if (graphDescription.type == ScreenType.SubNavigation) {
			// The start arguments are built when the creator is made, not when the graph is built,
			// so a null subTabs makes requireNotNull throw here; a null isDefault counts as false.
			GraphCreator(
				id = graphDescription.id,
				graph = {
					it.createGraph(graphDescription.id, startDestination = Graph.home) {
						fragment<NavigationPagerFragment>(Graph.home) {
							commonActions.forEach { action -> action.addTo(this) }
						}
						// Nested destinations go in after the home fragment, so the shared
						// actions' targets, such as SubNavigationDestination, can exist in this
						// graph.
						nestedDestinations.forEach { destination -> destination.addTo(this) }
					}
				},
				isDefaultGraph = graphDescription.isDefault ?: false,
				startDestinationArgs = NavigationPagerFragment.createArgs(
					requireNotNull(graphDescription.subTabs),
					graphDescription.arguments.toolbarTitle,
					header = graphDescription.arguments.header
				)
			)
		} else null

}
