/*
 * Binds a bucket into five fixed card views (one full card, two half cards and two small cards),
 * then shows either the card area or an empty-state container. bind runs the base binding first,
 * passes every card to the shared card binder in one call, and ends with the visibility switch.
 */
package ca.cyletra.android.bucket.ui.viewholders

import android.view.View
import ca.cyletra.android.R
import ca.cyletra.android.bucket.ui.BucketCallbacks
import ca.cyletra.android.data.entities.Bucket
import ca.cyletra.android.lineup.LineupItem
import ca.cyletra.android.lineup.LineupItemCardBinder
import ca.cyletra.android.utils.Flags
import ca.cyletra.android.utils.ViewUtils

class FiveCardViewHolder(
    itemView: View,
    bucketCallbacks: BucketCallbacks?,
    private val cardBinder: LineupItemCardBinder
) : BaseViewHolder(itemView, bucketCallbacks!!) {

    companion object {
        private val CARD_IDS = listOf(R.id.card1, R.id.card2, R.id.card3, R.id.card4, R.id.card5)
        /**
         * Paired by index with CARD_IDS, so both lists keep five entries in the same order.
         */
        private val FLAG_HOLDERS = listOf(
            Flags.HolderType.FULL_CARD,
            Flags.HolderType.BUCKET_HALF_CARD,
            Flags.HolderType.BUCKET_HALF_CARD,
            Flags.HolderType.BUCKET_SMALL_CARD,
            Flags.HolderType.BUCKET_SMALL_CARD
        )
    }

    override fun bind(bucket: Bucket) {
        super.bind(bucket)
        val configuration = bucket.configuration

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

        setNoResults(bucket.lineupItems)
    }

    private fun setNoResults(lineupItems: List<LineupItem>) {
        // Exactly one of recycler_view and no_results_container is visible, and an empty list
        // shows only the latter.
        ViewUtils.setVisibleOrGone(itemView.findViewById(R.id.recycler_view), lineupItems.isNotEmpty())
        ViewUtils.setVisibleOrGone(itemView.findViewById(R.id.no_results_container), lineupItems.isEmpty())
    }
}
