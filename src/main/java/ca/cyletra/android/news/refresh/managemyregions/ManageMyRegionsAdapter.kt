/*
 * Keeps a private mutable copy of the region list and shows it as header and region rows, using
 * each row's layout id as its view type. Drags and toggle clicks arrive through onItemMoved and
 * onRegionItemClicked. Both rearrange the list, notify the RecyclerView and then renumber My
 * Regions priorities to match the visible order. items() returns that same list, so it reflects
 * these edits.
 */
package ca.cyletra.android.news.refresh.managemyregions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.android.R
import java.util.Collections

class ManageMyRegionsAdapter(
    items: List<Item>,
    private val gestureCallbacks: GestureCallbacks
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: MutableList<Item> = items.toMutableList()

    fun items(): List<Item> = items

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is HeaderItem -> R.layout.item_manage_my_regions_header
            else -> R.layout.item_manage_my_regions_region
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val view = inflater.inflate(viewType, parent, false)

        return if (viewType == R.layout.item_manage_my_regions_header) {
            HeaderItemViewHolder(view)
        } else {
            RegionItemViewHolder(view)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = items[position]
        if (item is RegionItem) {
            (holder as RegionItemViewHolder).bind(item, gestureCallbacks)
        } else {
            (holder as HeaderItemViewHolder).bind(item)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Moves the row by adjacent swaps. From 2 to 5 it swaps 2 with 3, 3 with 4 and 4 with 5; from
     * 5 to 2 it swaps 5 with 4, 4 with 3 and 3 with 2. The rows in between each shift by one
     * place. The result is always true.
     */
    fun onItemMoved(fromPosition: Int, toPosition: Int): Boolean {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(items, i, i + 1)
            }
        } else {
            val initialToPosition = toPosition + 1
            for (i in fromPosition downTo initialToPosition) {
                Collections.swap(items, i, i - 1)
            }
        }

        notifyItemMoved(fromPosition, toPosition)

        normalizePriorities()

        return true
    }

    fun onRegionItemClicked(viewHolder: RegionItemViewHolder) {
        // toggle moves the item to the other group and flips its icon. In My Regions its priority
        // is Int.MAX_VALUE, which sorts it after every existing My Regions row until
        // normalizePriorities renumbers it. For example, with A at 0 and B at 1, adding C places C
        // last and gives it priority 2.
        val regionItem = viewHolder.item.toggle()

        items[viewHolder.bindingAdapterPosition] = regionItem

        items.sortWith(ItemsComparator)

        val newPosition = items.indexOf(regionItem)
        // bindingAdapterPosition still reports the old place because no notification has run yet;
        // notifyItemChanged then rebinds the row so its icon and handle match the new group.
        notifyItemMoved(viewHolder.bindingAdapterPosition, newPosition)
        notifyItemChanged(newPosition)

        normalizePriorities()
    }

    private fun RegionItem.toggle(): RegionItem {
        val myGroup = if (group == Group.MY_REGIONS) Group.ALL_REGIONS else Group.MY_REGIONS

        val myPriority = if (myGroup == Group.ALL_REGIONS) NO_PRIORITY else Int.MAX_VALUE

        return copy(
            group = myGroup,
            icon = if (icon == Icon.ADD) Icon.REMOVE else Icon.ADD,
            priority = myPriority
        )
    }

    private fun normalizePriorities() {
        val count = items.size
        var priority = 0
        for (i in 0 until count) {
            val item = items[i]
            if (item is RegionItem) {
                val myPriority = if (item.group == Group.MY_REGIONS) priority++ else NO_PRIORITY
                items[i] = item.copy(priority = myPriority)
            }
        }
    }
}
