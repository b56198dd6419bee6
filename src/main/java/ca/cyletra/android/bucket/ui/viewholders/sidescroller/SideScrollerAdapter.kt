/*
 * List adapter for the small cards of one side-scrolling bucket. A caller uses the six-argument
 * submitList, which stores the bucket-wide settings and then hands the items to ListAdapter's
 * diffing. Each bind passes the stored settings, together with the item, to the shared
 * LineupItemCardBinder.
 */
package ca.cyletra.android.bucket.ui.viewholders.sidescroller

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.android.R
import ca.cyletra.android.lineup.LineupItem
import ca.cyletra.android.lineup.LineupItemCardBinder
import ca.cyletra.android.utils.Flags

/**
 * The small cards of a side-scrolling bucket, bound with the bucket's settings of the last submit.
 */
class SideScrollerAdapter(
    private val cardBinder: LineupItemCardBinder
) : ListAdapter<LineupItem, SideScrollerAdapter.ViewHolder>(DIFF) {

    /**
     * Bucket-wide settings kept from the last six-argument submitList and read by every
     * onBindViewHolder.
     */
    private var lineupSlug: String? = null
    private var aggregateRequest: AggregateRequest? = null
    private var sectionTitle: String? = null
    private var hideCategoryLabels = false
    private var hideLastUpdate = false

    fun submitList(
        items: List<LineupItem>,
        lineupSlug: String?,
        aggregateRequest: AggregateRequest?,
        sectionTitle: String?,
        hideCategoryLabels: Boolean,
        hideLastUpdate: Boolean
    ) {
        // The settings are stored before the items are submitted, so rows the diff binds see the
        // new values. Rows that DIFF finds unchanged are not rebound and keep the settings they
        // were bound with.
        this.lineupSlug = lineupSlug
        this.aggregateRequest = aggregateRequest
        this.sectionTitle = sectionTitle
        this.hideCategoryLabels = hideCategoryLabels
        this.hideLastUpdate = hideLastUpdate
        submitList(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.lineup_compact_card, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null slug is passed as an empty string. Every card gets the small side-scroller holder
        // type and the same two literal arguments.
        cardBinder.bindCard(
            holder.itemView,
            getItem(position),
            Flags.HolderType.SIDE_SCROLLER_SMALL_CARD,
            lineupSlug.orEmpty(),
            aggregateRequest,
            sectionTitle,
            hideCategoryLabels,
            true,
            hideLastUpdate,
            null
        )
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<LineupItem>() {
            // Rows match by id and are compared with equals, so an item that keeps its id but
            // changes a field is rebound in place rather than replaced.
            override fun areItemsTheSame(oldItem: LineupItem, newItem: LineupItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: LineupItem, newItem: LineupItem) = oldItem == newItem
        }
    }
}
