/*
 * Opens a lineup for a single source id. When the action carries SourceIdSearchNavDetails, it
 * takes the creator's default aggregate request with that source id set, and bundles it with
 * search tracking and compact display. It then navigates to LineupAction, returning true; for any
 * other details it returns false.
 */
package ca.cyletra.android.lineup.navigation

import ca.cyletra.aggregate.Tracking
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.R
import ca.cyletra.android.aggregate.AggregateRequestCreator
import ca.cyletra.android.lineup.LineupFragment2
import ca.cyletra.android.navigation.NavAction
import ca.cyletra.android.navigation.NavActionHandler

class SourceIdSearchNavActionHandler(
    private val requestCreator: AggregateRequestCreator
) : NavActionHandler {
    override fun handle(navAction: NavAction): Boolean {
        return when (val navDetails = navAction.navDetails) {
            is SourceIdSearchNavDetails -> {
                val aggregateRequest = requestCreator.withDefaults {
                    // For MPX ids this is already the full media URL built by
                    // SourceIdSearchHandler.
                    sourceId(navDetails.sourceId)
                }

                val bundle = LineupFragment2.ArgsBuilder(
                    aggregateRequest = aggregateRequest,
                    featureName = FeatureName("search")
                ).pageTitle(navDetails.sourceId)
                    .tracking(
                        Tracking.Builder(
                            contentarea = navAction.context.getString(
                                R.string.tracking_product
                            ),
                            contenttype = navAction.context.getString(
                                R.string.tracking_content_type_index
                            )
                        ).subsection1("section").build()
                    ).forceCompactMode(true)
                    .noResultsScreenName("no_search_results_error_screen")
                    .build()
                bundle.putBoolean("hide_bottom_nav", true)
                bundle.putBoolean("lock_drawer", true)
                // This destination differs from the one text search uses, SearchLineupAction.
                navAction.navController.navigate(LineupAction.id, bundle)

                true
            }
            else -> false
        }
    }

}
