/*
 * Receives a row's taps: by adapter position while selectable, otherwise with the saved item.
 */
package ca.cyletra.android.saved.selectablesaveditem

import ca.cyletra.android.saved.SavedItem

interface SelectableCallbacks {
    fun toggleSelection(position: Int)
    fun onItemClicked(savedItem: SavedItem)
}
