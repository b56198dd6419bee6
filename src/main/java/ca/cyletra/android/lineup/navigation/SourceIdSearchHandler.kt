/*
 * Checks whether a search query is a content source id. If it is, it passes
 * SourceIdSearchNavDetails to the nav details handler instead of running a text search; returning
 * false leaves the query to other handlers.
 */
package ca.cyletra.android.lineup.navigation

import ca.cyletra.android.main.delegates.SearchDelegate
import ca.cyletra.android.navigation.NavDetailsHandler
import ca.cyletra.android.utils.is9CmsId
import ca.cyletra.android.utils.isPolopolyId

class SourceIdSearchHandler : SearchDelegate.Handler {
    override fun handle(navDetailsHandler: NavDetailsHandler, query: String): Boolean {
        // Computed once because it decides both whether the query matches and which form the id
        // takes.
        val isMpxAssetId = query.isMpxId()
        return if (query.isPolopolyId()  || isMpxAssetId || query.is9CmsId()) {
            // MPX ids are looked up by their full media URL
            val sourceId = if (isMpxAssetId) {
                "http://mps.theplatform.com/data/Media/$query"
            } else {
                query
            }
            navDetailsHandler.handleNavDetails(SourceIdSearchNavDetails(sourceId))
            true
        } else {
            false
        }
    }

    // An MPX id is exactly 13 digits
    private fun String.isMpxId(): Boolean {
        // For example, "1234567890123" passes, while a 12-digit string or one containing a letter
        // fails.
        return if (length == 13) {
            this.forEach {
                if (!it.isDigit()) {
                    return false
                }
            }
            true
        } else {
            false
        }
    }
}
