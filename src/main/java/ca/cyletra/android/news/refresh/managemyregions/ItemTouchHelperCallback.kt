/*
 * Configures an ItemTouchHelper for the region list. It chooses the allowed drag directions for
 * each row, limits the drop targets, and passes each accepted move to
 * GestureCallbacks.onItemMoved. It also tells Selectable holders when a drag starts and ends so
 * they can restyle. Whether a row is in My Regions is read from the RegionItem bound to a
 * RegionItemViewHolder, so header holders are never dragged and never accept drops.
 */
package ca.cyletra.android.news.refresh.managemyregions

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

private const val NO_MOVEMENT = 0

/**
 * Only rows in My Regions can be dragged, and only within My Regions; no row can be swiped. Drags
 * start from the row's handle (RegionItemViewHolder calls onStartDrag), not from a long press.
 */
class ItemTouchHelperCallback(
    private val gestureCallbacks: GestureCallbacks
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        val dragFlags = if (viewHolder.isInMyRegions()) {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN
        } else {
            NO_MOVEMENT
        }
        return makeMovementFlags(dragFlags, NO_MOVEMENT)
    }

    override fun isLongPressDragEnabled(): Boolean = false

    /**
     * Refusing headers and All Regions rows as targets keeps a dragged row from crossing the My
     * Regions header or leaving its section.
     */
    override fun canDropOver(
        recyclerView: RecyclerView,
        current: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = target.isInMyRegions()

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // The adapter positions of both rows go to onItemMoved, and its Boolean tells
        // ItemTouchHelper whether the move was applied.
        return gestureCallbacks.onItemMoved(
            viewHolder.bindingAdapterPosition,
            target.bindingAdapterPosition
        )
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Swiping is never enabled by getMovementFlags.
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            (viewHolder as? Selectable)?.onSelected()
        }
    }

    /**
     * clearView runs once the dragged row has settled, so this reverses the restyling started in
     * onSelectedChanged.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        (viewHolder as? Selectable)?.onUnselected()
    }

    private fun RecyclerView.ViewHolder.isInMyRegions(): Boolean =
        this is RegionItemViewHolder && item.group == Group.MY_REGIONS
}
