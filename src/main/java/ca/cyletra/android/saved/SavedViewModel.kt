/*
 * Turns the repository's stream of saved items into view states for the saved screen and passes
 * unsave requests back to the repository. Each emitted list becomes a header carrying the count,
 * followed by the items newest-saved first, all non-selectable. The edit menu shows only when
 * items exist. Setting isFromNotification before trackScreenLoaded makes one deeplink tracking
 * call.
 */
package ca.cyletra.android.saved

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.R
import ca.cyletra.android.utils.CbcTracking

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SavedViewModel(private val repository: SavedRepository) : ViewModel() {

    var deeplinkFeatureName: FeatureName? = null
    var isFromNotification = false

    /**
     * For example, items saved at times 5, 9 and null come out as header, 9, 5, null. An empty
     * list yields only the header with the no-items subheader.
     */
    private fun List<SavedItem>.toItems(): List<Item> {
        // Most recently saved items first
        val sortedItems = sortedByDescending { it.timeSaved }
        val itemList = sortedItems.map { savedItem ->
            SelectableSavedItem(savedItem, SelectableSavedItem.State.IsNotSelectable)
        }
        // Create the header item
        val headerItem = HeaderItem(
            R.string.saved_header_formatter,
            itemList.size,
            if (itemList.isEmpty())
                R.string.saved_subheader_no_items
            else
                R.string.saved_subheader_with_items,
            R.string.saved_subheader_no_items_formatter,
            R.string.saved_subheader_no_items_content_description_insert,
            R.attr.saveIconOff
        )

        // Return the header and saved items. The header should always show, even if
        // there are no saved items.
        return listOf(headerItem) + itemList
    }

    /**
     * Flow of data presented to the view
     */
    val viewState: Flow<ViewState> = repository
        .querySavedItems()
        .map { items ->
            ViewState(
                items.toItems(),
                items.isNotEmpty()
            )
        }

    fun trackScreenLoaded() {
        if (isFromNotification) {
            // The flag is cleared first, so repeated calls report the notification open only once
            // until it is set again.
            isFromNotification = false
            CbcTracking.trackDeeplinkPushNotification(
                deeplinkFeatureName?.toString(),
                "saved-tab", "news", "index"
            )
        }
    }

    /**
     * Removes the saved items with the given ids in the background.
     */
    fun unsave(ids: List<String>) {
        // The work runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            repository.unsave(ids)
        }
    }

    data class ViewState(val items: List<Item>, val showEditMenu: Boolean)

    class Factory(
        private val repository: SavedRepository
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns a SavedViewModel whatever modelClass is requested.
            return SavedViewModel(repository) as T
        }
    }
}
