package ca.cyletra.android.saved.selectablesaveditem

import ca.cyletra.android.saved.Item
import ca.cyletra.android.saved.SelectableSavedItem
import ca.cyletra.android.ui.ItemDiffCallbackDelegate

/**
 * Items are matched by their saved id; a change of selection state changes the contents.
 */
class SelectableSavedItemDiffCallbackDelegate : ItemDiffCallbackDelegate<Item> {
    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean? =
        if (oldItem is SelectableSavedItem && newItem is SelectableSavedItem)
            oldItem.savedItem.id == newItem.savedItem.id
        else null

    override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean? =
        if (oldItem is SelectableSavedItem && newItem is SelectableSavedItem) oldItem == newItem
        else null
}
