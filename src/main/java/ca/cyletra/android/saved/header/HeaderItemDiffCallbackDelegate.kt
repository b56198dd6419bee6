package ca.cyletra.android.saved.header

import ca.cyletra.android.saved.HeaderItem
import ca.cyletra.android.saved.Item
import ca.cyletra.android.ui.ItemDiffCallbackDelegate

/**
 * There is only one header, so any two headers are the same item.
 */
internal class HeaderItemDiffCallbackDelegate : ItemDiffCallbackDelegate<Item> {
    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean? =
        if (oldItem is HeaderItem && newItem is HeaderItem) true else null

    override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean? =
        if (oldItem is HeaderItem && newItem is HeaderItem) oldItem == newItem else null
}
