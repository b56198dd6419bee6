package ca.cyletra.android.main.delegates

import android.app.SearchManager
import android.content.Intent
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import ca.cyletra.android.R
import ca.cyletra.android.navigation.NavDetailsHandler

/**
 * Passes a search query to the handlers in order; the first that takes it stops the rest.
 */
class SearchDelegate(
    private val navDetailsHandler: NavDetailsHandler,
    private val handlers: List<Handler>
) {

    fun setUp(menu: Menu, isInSearchMode: Boolean, hideRadioIcon: Boolean) {
        menu.findItem(R.id.listenRadio)?.isVisible = !hideRadioIcon && !isInSearchMode
    }

    fun onNewIntent(intent: Intent) {
        val query = intent.getStringExtra(SearchManager.QUERY)?.trim()
        if (!query.isNullOrEmpty()) {
            handlers.any { it.handle(navDetailsHandler, query) }
        }
    }

    /**
     * Returns true when it took the query.
     */
    interface Handler {
        fun handle(navDetailsHandler: NavDetailsHandler, query: String): Boolean
    }

    class Factory(private val handlers: List<Handler>) {
        /**
         * The activity is the search's host; queries reach [onNewIntent] through it.
         */
        @Suppress("UNUSED_PARAMETER")
        fun create(activity: AppCompatActivity, navDetailsHandler: NavDetailsHandler) =
            SearchDelegate(navDetailsHandler, handlers)
    }
}
