/*
 * Inflates, binds and handles clicks for saved-story rows inside a delegating adapter. Each method
 * returns null or false for items and view types it does not own, so the delegator can try another
 * delegate. Clicks go to SelectableCallbacks, decided by the row's state as captured at bind time.
 */
package ca.cyletra.android.saved.selectablesaveditem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.android.R
import ca.cyletra.android.saved.Item
import ca.cyletra.android.saved.SelectableSavedItem
import ca.cyletra.android.ui.AdapterDelegate
import ca.cyletra.android.utils.RelativeTime
import ca.cyletra.android.utils.ViewUtils

/**
 * A saved story row. While the edit mode is open a tap toggles the selection, otherwise it opens
 * the story.
 */
class SelectableSavedItemAdapterDelegate(
    private val lastUpdateSetter: RelativeTime,
    private val selectableCallbacks: SelectableCallbacks
) : AdapterDelegate<Item> {
    /**
     * The layout id doubles as the view type, so onCreateViewHolder can inflate the viewType value
     * directly.
     */
    @get:LayoutRes private val layoutRes = R.layout.item_selectable_saved_item

    override fun getItemViewType(item: Item): Int? = if (item is SelectableSavedItem) layoutRes else null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? =
        when (viewType) {
            layoutRes -> ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
            else -> null
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Item): Boolean =
        if (holder is ViewHolder && item is SelectableSavedItem) {
            holder.bind(item)
            true
        } else false

    private inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: SelectableSavedItem) {
            // The state is read once here and the click listener uses this value. A row must
            // therefore be rebound before a tap follows a new mode, which the adapter's state
            // copies and content diff bring about.
            val state = item.state
            itemView.findViewById<TextView>(R.id.savedItemTitle).text = item.savedItem.title
            itemView.findViewById<TextView>(R.id.savedItemLastUpdate).text =
                item.savedItem.updatedAt?.let { lastUpdateSetter.format(it) }
            itemView.findViewById<CheckBox>(R.id.savedItemCheckBox).apply {
                ViewUtils.setVisibleOrGone(this, state is SelectableSavedItem.State.IsSelectable)
                // The check is set on every bind, so a recycled view never keeps another row's
                // checked state.
                isChecked = state is SelectableSavedItem.State.IsSelectable && state.isSelected
            }
            itemView.setOnClickListener {
                if (state is SelectableSavedItem.State.IsSelectable) {
                    // bindingAdapterPosition is read when tapped, not when bound, so it matches
                    // the current list after inserts or removals.
                    selectableCallbacks.toggleSelection(bindingAdapterPosition)
                } else {
                    selectableCallbacks.onItemClicked(item.savedItem)
                }
            }
        }
    }
}
