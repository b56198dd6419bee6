/*
 * Binds a bucket into a four-card holder whose layout may carry a four-card table, a
 * side-scrolling recycler, or both, each found by view id at bind time. bind runs the base binding
 * and fills the table through the card binder when the table is present. It wires the recycler to
 * the holder's own SideScrollerAdapter on first use and resubmits the items on every bind. It then
 * switches between the list and an empty state.
 */
package ca.cyletra.android.bucket.ui.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.android.R
import ca.cyletra.android.bucket.ui.BucketCallbacks
import ca.cyletra.android.bucket.ui.viewholders.sidescroller.MarginItemDecoration
import ca.cyletra.android.bucket.ui.viewholders.sidescroller.SideScrollerAdapter
import ca.cyletra.android.data.entities.Bucket
import ca.cyletra.android.lineup.LineupItem
import ca.cyletra.android.lineup.LineupItemCardBinder
import ca.cyletra.android.model.BucketConfiguration
import ca.cyletra.android.ui.NoChangeAnimationsDefaultItemAnimator
import ca.cyletra.android.utils.Flags
import ca.cyletra.android.utils.ViewUtils

class FourCardViewHolder(
    itemView: View,
    bucketCallbacks: BucketCallbacks?,
    private val cardBinder: LineupItemCardBinder,
    private val itemTouchListener: RecyclerView.OnItemTouchListener
) : BaseViewHolder(itemView, bucketCallbacks!!) {

    companion object {
        /**
         * All four slots use the FOUR_CARD holder type, and FLAG_HOLDERS is matched to these ids
         * by index.
         */
        private val CARD_IDS = listOf(R.id.fourCard1, R.id.fourCard2, R.id.fourCard3, R.id.fourCard4)
        private val FLAG_HOLDERS = listOf(
            Flags.HolderType.FOUR_CARD,
            Flags.HolderType.FOUR_CARD,
            Flags.HolderType.FOUR_CARD,
            Flags.HolderType.FOUR_CARD
        )
    }

    /**
     * One adapter per holder, and its identity is what marks the recycler as already set up.
     */
    private var adapter: SideScrollerAdapter = SideScrollerAdapter(cardBinder)

    override fun bind(bucket: Bucket) {
        super.bind(bucket)
        val configuration = bucket.configuration

        // Bind four card layout if present
        if (itemView.findViewById<View>(R.id.tableLayout) != null) {
            bindFourCardLayout(bucket, configuration)
        }

        // Set up the side-scrolling swim lane if the layout has one
        val recyclerView = itemView.findViewById<RecyclerView>(R.id.recycler_view)
        if (recyclerView != null) {
            // Set up once per holder, so rebinding does not pile up listeners and decorations.
            if (recyclerView.adapter !== adapter) {
                recyclerView.itemAnimator = NoChangeAnimationsDefaultItemAnimator()
                recyclerView.adapter = adapter
                recyclerView.addOnItemTouchListener(itemTouchListener)
                // The gap dimension is truncated to whole pixels, so 12.7 becomes 12.
                recyclerView.addItemDecoration(
                    MarginItemDecoration(
                        itemView.resources.getDimension(R.dimen.side_scroller_card_gap).toInt()
                    )
                )
            }
            // Runs on every bind, even when setup was skipped, so the adapter always gets the
            // current bucket's items.
            bindSwimLane(bucket, configuration)
        }

        setNoResults(bucket.lineupItems)
    }

    private fun bindFourCardLayout(bucket: Bucket, configuration: BucketConfiguration) {
        // Throws if keyedAggregateRequest is null, whereas bindSwimLane passes null through.
        cardBinder.bindAllCards(
            itemView,
            CARD_IDS,
            bucket.lineupItems,
            FLAG_HOLDERS,
            configuration.keyedAggregateRequest!!.aggregateRequest.lineupSlug,
            configuration.keyedAggregateRequest!!.aggregateRequest,
            configuration.title,
            configuration.hideCategoryLabels(),
            true,
            configuration.hideLastUpdate()
        )
    }

    private fun bindSwimLane(bucket: Bucket, configuration: BucketConfiguration) {
        // A missing keyedAggregateRequest reaches submitList as a null slug and request instead of
        // throwing.
        adapter.submitList(
            bucket.lineupItems,
            configuration.keyedAggregateRequest?.aggregateRequest?.lineupSlug,
            configuration.keyedAggregateRequest?.aggregateRequest,
            configuration.title,
            configuration.hideCategoryLabels(),
            configuration.hideLastUpdate()
        )
    }

    /**
     * Exactly one of the swim lane (if the layout has one) and the empty-state container is shown.
     * The table is not hidden when the list is empty.
     */
    private fun setNoResults(lineupItems: List<LineupItem>) {
        ViewUtils.setVisibleOrGone(itemView.findViewById(R.id.recycler_view), lineupItems.isNotEmpty())
        ViewUtils.setVisibleOrGone(itemView.findViewById(R.id.no_results_container), lineupItems.isEmpty())
    }
}
