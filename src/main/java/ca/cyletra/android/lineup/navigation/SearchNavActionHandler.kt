/*
 * Turns a text search into a lineup screen. When the action carries SearchNavDetails, it builds an
 * aggregate request, choosing Olympic or plain search from the repository flag. It packs that
 * request with the query title, tracking and display options into a LineupFragment2 argument
 * bundle, then navigates to the search lineup destination. Returning true marks the action as
 * consumed; any other details return false so another handler can try.
 */
package ca.cyletra.android.lineup.navigation

import ca.cyletra.aggregate.Tracking
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.R
import ca.cyletra.android.aggregate.AggregateRequestCreator
import ca.cyletra.android.data.repository.OlympicsRepository
import ca.cyletra.android.lineup.LineupFragment2
import ca.cyletra.android.navigation.NavAction
import ca.cyletra.android.navigation.NavActionHandler

class SearchNavActionHandler(
    private val requestCreator: AggregateRequestCreator,
    private val olympicsRepository: OlympicsRepository
) : NavActionHandler {
    override fun handle(navAction: NavAction): Boolean {
        // Binding navDetails in the when subject lets the is-check smart-cast it, so query is read
        // without an explicit cast.
        return when (val navDetails = navAction.navDetails) {
            is SearchNavDetails -> {
                // The flag is checked on every handle call, so its current value picks the request
                // type for each search.
                val aggregateRequest = if (olympicsRepository.isOlympicsExperienceEnabled) {
                    requestCreator.fromOlympicSearch(navDetails.query)
                } else {
                    requestCreator.fromSearch(navDetails.query)
                }

                val bundle = LineupFragment2.ArgsBuilder(
                    aggregateRequest = aggregateRequest,
                    featureName = FeatureName("search")
                ).pageTitle(navDetails.query)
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
                    .isSearchMode(true)
                    .build()
                // These flags go into the bundle that build() returned, after the builder's own
                // arguments have been set.
                bundle.putBoolean("hide_bottom_nav", true)
                bundle.putBoolean("lock_drawer", true)
                // Text searches open under SearchLineupAction, while source id searches use
                // LineupAction.
                navAction.navController.navigate(SearchLineupAction.id, bundle)

                true
            }
            else -> false
        }
    }

}
