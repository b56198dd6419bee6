/*
 * Declares the tracking calls Kotlin code makes: item screens and actions, local feed edits,
 * widget story opens and experiment assignment.
 */
package ca.cyletra.android.analytics

import ca.cyletra.aggregate.AggregateItem
import ca.cyletra.aggregate.Tracking
import ca.cyletra.analytics.FeatureName

/**
 * Screen and action tracking for Kotlin callers (DefaultCbcTrackingWrapper sends to CbcTracking).
 */
interface CbcTrackingWrapper {
    /**
     * content defaults to false, so callers that leave it out are not tracked as content.
     */
    fun track(
        tracking: Tracking,
        featureName: FeatureName,
        state: Boolean,
        lineup: Boolean,
        content: Boolean = false
    )

    fun trackEditedLocalFeed(ids: List<Int>, numEditsMade: Int)

    fun trackStoryOpenedFromWidget(aggregateItem: AggregateItem, position: Int)

    fun trackIdentify(experimentName: String, experimentVariant: String)
}
