/*
 * Turns a search query that getUrlFromSearchQuery resolves to a URL into a
 * ForcedWebViewSearchNavDetails with an empty title, and hands it to the navigation handler. It
 * returns true only in that case; a null URL returns false so the caller knows the query was not
 * consumed.
 */
package ca.cyletra.android.webview

import ca.cyletra.android.main.delegates.SearchDelegate
import ca.cyletra.android.navigation.NavDetailsHandler
import ca.cyletra.android.utils.CbcUtils

class ForcedWebViewHandler : SearchDelegate.Handler {
    override fun handle(navDetailsHandler: NavDetailsHandler, query: String): Boolean {
        val urlFromSearchQuery = CbcUtils.getUrlFromSearchQuery(query)
        return if (urlFromSearchQuery != null) {
            navDetailsHandler.handleNavDetails(
                ForcedWebViewSearchNavDetails(
                    url = urlFromSearchQuery,
                    title = ""
                )
            )
            true
        } else {
            false
        }
    }
}
