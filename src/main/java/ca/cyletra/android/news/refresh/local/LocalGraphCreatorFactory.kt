/*
 * Builds the navigation graph for screens whose description has the Local type and returns null
 * for every other type. The graph starts at LocalFragment under Graph.home, with the shared
 * actions attached to that fragment and the nested destinations added beside it in the same graph.
 * The start arguments always carry the page's feature name and toolbar title from the description.
 * They also carry the feature name read from the launching intent's extras when one is present.
 */
package ca.cyletra.android.news.refresh.local

import android.content.Intent
import android.os.Build

import androidx.core.os.bundleOf
import androidx.navigation.fragment.fragment
import androidx.navigation.navigation

import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.Graph
import ca.cyletra.android.navigation.GraphCreator
import ca.cyletra.android.navigation.GraphDescription
import ca.cyletra.android.navigation.ScreenType

class LocalGraphCreatorFactory(
    private val commonActions: List<Action>,
    private val nestedDestinations: List<Destination>,
) : GraphCreator.Factory {
    override fun create(graphDescription: GraphDescription, intent: Intent?): GraphCreator? {
        // A null intent, missing extras or an absent "feature_name" entry all leave
        // parentFeatureName null, and then no "feature_name_deeplink" entry is put in the start
        // arguments (LocalFragment reads the key's presence as an opening from a notification).
        val parentFeatureName = intent?.let {
            // API 33 added the class-typed getParcelable overload; older releases only have the
            // reified generic form, so the lookup is split by SDK level.
            if (Build.VERSION.SDK_INT >= 33) {
                it.extras?.getParcelable("feature_name", FeatureName::class.java)
            } else {
                it.extras?.getParcelable<FeatureName>("feature_name")
            }
        }
        return when {
            graphDescription.type == TYPE -> {
                GraphCreator(
                    id = graphDescription.id,
                    graph = { navController ->
                        navController.navigatorProvider.navigation(
                            graphDescription.id,
                            Graph.home,
                        ) {
                            // commonActions are attached to the LocalFragment destination only, so
                            // they are reachable from the start screen, while nestedDestinations
                            // below are added to the graph itself.
                            fragment<LocalFragment>(Graph.home) {
                                commonActions.onEach { it.addTo(this) }
                            }
                            nestedDestinations.onEach { it.addTo(this) }
                        }
                    },
                    isDefaultGraph = graphDescription.isDefault ?: false,
                    startDestinationArgs = bundleOf(
                        "feature_name" to FeatureName(graphDescription.arguments.featureName),
                        "PAGE_TITLE" to graphDescription.arguments.toolbarTitle,
                    ).apply {
                        // apply returns the same bundle, so this conditional entry ends up in
                        // startDestinationArgs next to the two fixed entries.
                        parentFeatureName?.let { putParcelable("feature_name_deeplink", it) }
                    },
                )
            }
            else -> null
        }
    }

    companion object {
        val TYPE = ScreenType.Local
    }
}
