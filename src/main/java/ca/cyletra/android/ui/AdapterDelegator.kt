/*
 * Routes RecyclerView adapter calls to a list of delegates. Exactly one delegate must answer each
 * call; otherwise check throws IllegalStateException.
 */
package ca.cyletra.android.ui

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class AdapterDelegator<in T>(
    private val delegates: List<AdapterDelegate<T>>
) {
    fun getItemViewType(item: T): Int {
        // A delegate claims an item by returning a non-null type. Null means the item is not its
        // kind, so both no claimant and two claimants fail.
        val viewTypes = delegates.mapNotNull { it.getItemViewType(item) }
        check(viewTypes.size == 1) { "Delegates yielded ${viewTypes.size} item types" }

        return viewTypes.first()
    }

    fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val viewHolders = delegates.mapNotNull {
            it.onCreateViewHolder(
                parent,
                viewType
            )
        }
        check(viewHolders.size == 1) { "Delegates yielded ${viewHolders.size} view holders" }

        return viewHolders.first()
    }

    fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: T
    ) {
        // Every delegate is asked, because filter walks the whole list; a true return counts as
        // having bound the holder.
        val boundAdapters = delegates.filter { it.onBindViewHolder(holder, item) }
        check(boundAdapters.size == 1) { "Delegates bound ${boundAdapters.size} times for holder: $holder, and item: $item" }
    }
}
