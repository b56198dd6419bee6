/*
 * Builds the navigation graph for the saved screen when a graph description has the Saved type,
 * and returns null for any other type so other factories can take it. The start destination,
 * Graph.home, hosts SavedFragment with the shared actions attached, and the nested destinations
 * sit beside it in the same graph. Start arguments combine the description's feature name and
 * toolbar title with an optional feature name carried by the launching intent.
 */
package ca.cyletra.android.saved.navigation

import android.content.Intent
import android.os.Build
import android.os.Bundle
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.GraphCreator
import ca.cyletra.android.navigation.GraphDescription
import ca.cyletra.android.navigation.ScreenType
import ca.cyletra.android.saved.SavedFragment
import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import ca.cyletra.android.navigation.Graph

class SavedGraphCreatorFactory(
    private val commonActions: List<Action>,
    private val nestedDestinations: List<Destination>
) : GraphCreator.Factory {

    override fun create(graphDescription: GraphDescription, intent: Intent?) : GraphCreator? {
        // Reads the optional "feature_name" extra with the typed getParcelable on API 33 and later
        // and the deprecated untyped form before that; a null intent or a missing extra gives
        // null.
        val featureNameIntent: FeatureName? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.extras?.getParcelable("feature_name", FeatureName::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.extras?.getParcelable<FeatureName>("feature_name") as FeatureName?
        }

        if (graphDescription.type == TYPE) {
            return GraphCreator(
                id = graphDescription.id,
                graph = {
                    with(NavGraphBuilder(it.navigatorProvider, graphDescription.id, Graph.home)) {
                        destination(
                            FragmentNavigatorDestinationBuilder(
                                provider.getNavigator(FragmentNavigator::class.java),
                                Graph.home,
                                SavedFragment::class,
                            ).apply {
                                // Each common action goes on the SavedFragment destination, while
                                // the nested destinations below are added to the graph itself.
                                commonActions.forEach { it.addTo(this) }
                            }
                        )
                        nestedDestinations.forEach { it.addTo(this) }
                        build()
                    }
                },
                isDefaultGraph = graphDescription.isDefault ?: false,
                startDestinationArgs = SavedFragment.createArgs(
                    featureName = FeatureName(graphDescription.arguments.featureName),
                    title = graphDescription.arguments.toolbarTitle,
                    deeplinkFeatureName = featureNameIntent,
                ),
            )
        } else {
            return null
        }
    }

    companion object {
        val TYPE: ScreenType = ScreenType.Saved
    }
}
