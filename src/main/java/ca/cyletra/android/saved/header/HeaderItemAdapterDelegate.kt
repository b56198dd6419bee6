/*
 * Lets a delegating RecyclerView adapter show HeaderItem rows: it claims only HeaderItem entries,
 * creating and binding a HeaderItemViewHolder for them, and returns null or false for anything
 * else so another delegate can take it.
 */
package ca.cyletra.android.saved.header

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.android.R
import ca.cyletra.android.saved.HeaderItem
import ca.cyletra.android.saved.Item
import ca.cyletra.android.ui.AdapterDelegate

internal class HeaderItemAdapterDelegate : AdapterDelegate<Item> {
    /**
     * Also serves as the view type id, so onCreateViewHolder can inflate viewType directly.
     */
    @get:LayoutRes private val layoutRes = R.layout.item_saved_header

    override fun getItemViewType(item: Item): Int? = if (item is HeaderItem) layoutRes else null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? =
        when (viewType) {
            layoutRes -> HeaderItemViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
            else -> null
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Item): Boolean {
        return if (holder is HeaderItemViewHolder && item is HeaderItem) {
            holder.bind(item)
            true
        } else false
    }
}
