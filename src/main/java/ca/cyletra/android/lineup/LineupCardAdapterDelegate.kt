/*
 * Turns lineup items into hero or compact card rows for a delegate-based RecyclerView adapter.
 * getItemViewType picks a layout resource and returns it as the view type, onCreateViewHolder
 * inflates that same resource into a LineupCardViewHolder, and onBindViewHolder passes the item to
 * that holder. The display flags and host callbacks go straight through to each holder.
 */
package ca.cyletra.android.lineup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.Tracking
import ca.cyletra.android.R
import ca.cyletra.android.model.Header
import ca.cyletra.android.ui.AdapterDelegate

class LineupCardAdapterDelegate(
    private val lineupItemCardBinder: LineupItemCardBinder,
    private val forceCompactMode: Boolean,
    private val hideCategoryLabels: Boolean,
    private val hideSaveButton: Boolean,
    private val isCompactMode: () -> Boolean,
    private val lineupSlug: () -> String,
    private val aggregateRequest: () -> AggregateRequest?,
    private val header: () -> Header?,
    private val toggleContentLineupItem: (LineupItem) -> Unit,
    private val toggleSaveLineupItem: (LineupItem, Boolean) -> Unit,
    private val trackOnCategoryClick: (Tracking?, String?) -> Unit,
    private val trackLongPress: (Tracking?) -> Unit,
) : AdapterDelegate<Any> {

    private val layoutRes = R.layout.lineup_hero_card

    private val compactLayoutRes = R.layout.lineup_compact_card

    /**
     * Anything that is not a LineupItem, or whose aggregate type is "contentpackage", gets null so
     * another delegate can claim it. isCompactMode is called again on each call, so a mode change
     * affects rows typed after it.
     */
    override fun getItemViewType(item: Any): Int? = when {
        item is LineupItem && item.aggregateItem.type != "contentpackage" ->
            if (isCompactMode() || forceCompactMode) compactLayoutRes else layoutRes

        else -> null
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder? = when (viewType) {
        // The view type is the layout id itself, so it goes straight to inflate. Any other type
        // yields null.
        layoutRes,
        compactLayoutRes,
        -> {
            val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            LineupCardViewHolder(
                view,
                lineupSlug,
                aggregateRequest,
                lineupItemCardBinder,
                hideCategoryLabels,
                hideSaveButton,
                header,
                toggleContentLineupItem,
                toggleSaveLineupItem,
                trackOnCategoryClick,
                trackLongPress,
            )
        }

        else -> null
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: Any,
    ): Boolean = when {
        // Returning false tells the caller this delegate did not bind the row.
        item is LineupItem && holder is LineupCardViewHolder -> {
            holder.bind(item)
            true
        }

        else -> false
    }
}
