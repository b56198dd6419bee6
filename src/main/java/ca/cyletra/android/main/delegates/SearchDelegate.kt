package ca.cyletra.android.main.delegates

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.provider.SearchRecentSuggestions
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import ca.cyletra.android.R
import ca.cyletra.android.data.provider.RecentSuggestionsProvider
import ca.cyletra.android.navigation.NavDetailsHandler
import ca.cyletra.android.utils.CbcTracking

/**
 * Passes a search query to the handlers in order; the first that takes it stops the rest.
 */
class SearchDelegate(
    private val activity: AppCompatActivity,
    private val navDetailsHandler: NavDetailsHandler,
    private val handlers: List<Handler>
) {

    fun setUp(menu: Menu, isInSearchMode: Boolean, hideRadioIcon: Boolean) {
        menu.findItem(R.id.listenRadio)?.isVisible = !hideRadioIcon && !isInSearchMode
        val searchItem = menu.findItem(R.id.search) ?: return
        val searchView = searchItem.actionView as SearchView
        val searchManager = activity.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        // The hint and the recent-query suggestions come from the manifest's searchable.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(activity.componentName))
        searchView.maxWidth = Int.MAX_VALUE
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                SearchRecentSuggestions(
                    activity, RecentSuggestionsProvider.AUTHORITY, RecentSuggestionsProvider.MODE
                ).saveRecentQuery(query, null)
                CbcTracking.trackSearch(query)
                searchItem.collapseActionView()
                // The SEARCH intent the search view would send; the activity gets it in onNewIntent.
                activity.startActivity(
                    Intent(Intent.ACTION_SEARCH, null, activity, activity.javaClass)
                        .putExtra(SearchManager.QUERY, query)
                )
                return true
            }

            override fun onQueryTextChange(newText: String) = false
        })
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
        fun create(activity: AppCompatActivity, navDetailsHandler: NavDetailsHandler) =
            SearchDelegate(activity, navDetailsHandler, handlers)
    }
}
