/*
 * Maps an error-screen name to an ErrorScreen. The offline-articles name gives its own screen, and
 * the no-search-results name gives a message screen with that text. Any other name gives the
 * no-results message.
 */
package ca.cyletra.android.lineup

import ca.cyletra.android.R

/**
 * Makes the error screen a lineup names in its arguments.
 */
class ErrorScreenFactory {

    fun create(name: String): ErrorScreen = when (name) {
        OfflineArticlesErrorScreen.NAME -> OfflineArticlesErrorScreen()
        NO_SEARCH_RESULTS -> MessageErrorScreen(R.string.lineup_no_search_results)
        else -> MessageErrorScreen(R.string.lineup_no_results)
    }

    companion object {
        /**
         * NO_RESULTS has no branch of its own and reaches the else case, like any unknown name.
         */
        const val NO_RESULTS = "no_results_error_screen"
        const val NO_SEARCH_RESULTS = "no_search_results_error_screen"
    }
}
