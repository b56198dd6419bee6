/*
 * Turns a lineup navigation request into fragment arguments and navigates there through
 * LineupAction. Any other request is left untouched and reported as unhandled by returning false.
 */
package ca.cyletra.android.lineup.navigation

import ca.cyletra.android.lineup.LineupFragment2
import ca.cyletra.android.navigation.NavAction
import ca.cyletra.android.navigation.NavActionHandler

class LineupNavActionHandler : NavActionHandler {

    override fun handle(navAction: NavAction): Boolean {
        return when (val navDetails = navAction.navDetails) {
            is LineupNavDetails -> {
                // Category labels are always hidden on this path. The title, tracking and search
                // mode come from the request.
                val bundle = LineupFragment2.ArgsBuilder(
                    aggregateRequest = navDetails.aggregateRequest,
                    featureName = navDetails.featureName,
                    backgroundHeader = navDetails.backgroundHeader
                )
                    .pageTitle(
                        pageTitle = navDetails.title
                    )
                    .hideCategoryLabels(
                        hideCategoryLabels = true
                    )
                    .tracking(
                        tracking = navDetails.tracking
                    )
                    .isSearchMode(
                        isSearchMode = navDetails.isSearchMode
                    )
                    .build().apply {
                        // These two flags are set on every lineup navigation, on top of the
                        // builder's own arguments.
                        putBoolean("hide_bottom_nav", true)
                        putBoolean("lock_drawer", true)
                    }

                navAction.navController.navigate(
                    resId = LineupAction.id,
                    args = bundle
                )
                true
            }
            else -> {
                false
            }
        }
    }
}
