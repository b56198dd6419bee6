/*
 * Turns a search query exactly equal to "internalmode" into InternalModeNavDetails and reports it
 * handled; any other query, including other case or spacing, returns false.
 */
package ca.cyletra.android.news.refresh.internalmode

import ca.cyletra.android.main.delegates.SearchDelegate
import ca.cyletra.android.navigation.NavDetailsHandler

class InternalModeSearchHandler : SearchDelegate.Handler {
    override fun handle(navDetailsHandler: NavDetailsHandler, query: String): Boolean {
        return if (query == "internalmode") {
            navDetailsHandler.handleNavDetails(InternalModeNavDetails)
            true
        } else false
    }
}
