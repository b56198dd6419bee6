/*
 * Binds one lineup item into a card view through LineupItemCardBinder using this holder's display
 * flags. It also wires the category, save and long-press actions back to the host callbacks. The
 * slug, request and header suppliers are called on every bind, so a recycled holder gets current
 * values.
 */
package ca.cyletra.android.lineup

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.Tracking
import ca.cyletra.android.model.Header
import ca.cyletra.android.utils.Flags

class LineupCardViewHolder(
    view: View,
    private val lineupSlug: () -> String,
    private val aggregateRequest: () -> AggregateRequest?,
    private val lineupItemCardBinder: LineupItemCardBinder,
    private val hideCategoryLabels: Boolean,
    private val hideSaveButton: Boolean,
    private val header: () -> Header?,
    private val toggleContentLineupItem: (LineupItem) -> Unit,
    private val toggleSaveLineupItem: (LineupItem, Boolean) -> Unit,
    private val trackOnCategoryClick: (Tracking?, String?) -> Unit,
    private val trackLongPress: (Tracking?) -> Unit,
) : RecyclerView.ViewHolder(view) {

    fun bind(lineupItem: LineupItem) {
        // Only the row at absolute adapter position 0 gets the header. A recycled holder that
        // moves off the top passes null and so loses it.
        val header = if (absoluteAdapterPosition == 0) {
            header()
        } else {
            null
        }

        lineupItemCardBinder.bindCard(
            itemView,
            lineupItem,
            Flags.HolderType.FULL_CARD,
            lineupSlug(),
            aggregateRequest(),
            null,
            hideCategoryLabels,
            hideSaveButton,
            false,
            header,
            onCategoryClick = { trackOnCategoryClick(lineupItem.categoryTracking, lineupItem.categorySlug) },
            onSaveClick = { isSaved ->
                // The card shows its new state at once; the host stores the save and the story.
                toggleContentLineupItem(lineupItem)
                toggleSaveLineupItem(lineupItem, isSaved)
            },
        )
        // A long press only counts; it opens nothing.
        itemView.setOnLongClickListener {
            trackLongPress(lineupItem.categoryTracking)
            // Returning false leaves the long press unconsumed, so the view's default handling
            // still runs. Each bind replaces the earlier listener, so tracking follows the current
            // item.
            false
        }
    }
}
