/*
 * Shows a screen's buckets in a RecyclerView list, choosing a layout from each bucket's configured
 * style and a view holder from the layout. Updates go through ListAdapter's diffing, which matches
 * rows by bucket title.
 */
package ca.cyletra.android.bucket.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.android.R
import ca.cyletra.android.bucket.ui.viewholders.BaseViewHolder
import ca.cyletra.android.bucket.ui.viewholders.FiveCardViewHolder
import ca.cyletra.android.bucket.ui.viewholders.FourCardViewHolder
import ca.cyletra.android.data.entities.Bucket
import ca.cyletra.android.lineup.LineupItemCardBinder
import ca.cyletra.android.ui.BucketStyle

/**
 * One row per bucket, laid out by its style; styles without a layout here show as five cards.
 */
class BucketAdapter(
    private val bucketCallbacks: BucketCallbacks,
    private val cardBinder: LineupItemCardBinder,
    private val itemTouchListener: RecyclerView.OnItemTouchListener
) : ListAdapter<Bucket, BaseViewHolder>(DIFF) {

    /**
     * The view type is the layout id itself, so onCreateViewHolder inflates it directly.
     */
    override fun getItemViewType(position: Int) =
        when (BucketStyle.fromName(getItem(position).configuration.type)) {
            BucketStyle.SIDE_SCROLLER -> R.layout.item_bucket_side_scroller
            BucketStyle.FOUR_CARD_GRID, BucketStyle.FOUR_CARD_LIST -> R.layout.item_bucket_four_card
            else -> R.layout.item_bucket_five_card
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // Only the five-card layout gets FiveCardViewHolder. The side scroller and four-card
        // layouts both get FourCardViewHolder, the only holder given the item touch listener.
        return if (viewType == R.layout.item_bucket_five_card) FiveCardViewHolder(view, bucketCallbacks, cardBinder)
        else FourCardViewHolder(view, bucketCallbacks, cardBinder, itemTouchListener)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) = holder.bind(getItem(position))

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Bucket>() {
            // A bucket whose title changes counts as removed and re-added; matching titles are
            // then compared by Bucket equality.
            override fun areItemsTheSame(oldItem: Bucket, newItem: Bucket) =
                oldItem.configuration.title == newItem.configuration.title
            override fun areContentsTheSame(oldItem: Bucket, newItem: Bucket) = oldItem == newItem
        }
    }
}
