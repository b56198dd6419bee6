/*
 * Callbacks through which row holders and the touch helper report moves, toggle clicks and drag
 * starts.
 */
package ca.cyletra.android.news.refresh.managemyregions

import androidx.recyclerview.widget.RecyclerView

interface GestureCallbacks {
    fun onItemMoved(fromPosition: Int, toPosition: Int): Boolean
    fun onRegionItemClicked(viewHolder: RegionItemViewHolder)
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
}
