package ca.cyletra.android.lineup

import androidx.recyclerview.widget.DiffUtil

/**
 * Generic class that determines whether [LineupItem] type items are same or similar.
 */
class LineupItemDiffCallback : DiffUtil.ItemCallback<LineupItem>() {

    /**
     * Compares the [LineupItem.id] of two [LineupItem] items. If equal then items are equal.
     */
    override fun areItemsTheSame(old: LineupItem, new: LineupItem): Boolean =
        old.id == new.id

    /**
     * Maps both items and compares the results for equality.
     * @return true if the mapped items are equal, false otherwise.
     */
    override fun areContentsTheSame(old: LineupItem, new: LineupItem): Boolean {
        // The identity mapper makes this a plain equals check on the two items.
        val mapper: (LineupItem) -> LineupItem = { it }
        return mapper(old) == mapper(new)
    }
}
