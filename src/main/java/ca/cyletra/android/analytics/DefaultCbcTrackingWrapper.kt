/*
 * Turns tracking data, local feed edits, widget story opens and experiment assignments into
 * bundles and hands each one to the matching tracking utility call. Every method builds its own
 * bundle from its arguments, and the class keeps no state beyond the context and logger.
 */
package ca.cyletra.android.analytics

import android.content.Context

import androidx.core.os.bundleOf

import ca.cyletra.aggregate.AggregateItem
import ca.cyletra.aggregate.Tracking
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.utils.CbcTracking
import ca.cyletra.logging.Logger

class DefaultCbcTrackingWrapper(
    private val context: Context,
    private val logger: Logger
) : CbcTrackingWrapper {

    override fun track(
        tracking: Tracking,
        featureName: FeatureName,
        state: Boolean,
        lineup: Boolean,
        content: Boolean
    ) {
        // The event is always LOADED, and the feature name is sent through its toString form.
        val bundle = bundleOf(
            "event" to "LOADED",
            "contentarea" to tracking.contentarea,
            "contenttype" to tracking.contenttype,
            "subsection1" to tracking.subsection1,
            "subsection2" to tracking.subsection2,
            "subsection3" to tracking.subsection3,
            "subsection4" to tracking.subsection4,
            "feature_name_serialized" to featureName.toString()
        )

        logger.i(TAG, "Tracking $bundle")

        // The three flags are checked independently, so the same bundle can be sent up to three
        // times or not at all.
        if (state) {
            CbcTracking.trackState(context, bundle)
        }

        if (lineup) {
            CbcTracking.trackLineupView(context, bundle)
        }

        if (content) {
            CbcTracking.trackContentView(context, bundle)
        }
    }

    override fun trackEditedLocalFeed(ids: List<Int>, numEditsMade: Int) {
        // Values are sent as strings; ids [3, 7] become "[3, 7]" with numRegions "2".
        val bundle = bundleOf(
            "regions" to ids.toString(),
            "numRegions" to ids.size.toString(),
            "numEdits" to numEditsMade.toString()
        )
        CbcTracking.trackEditLocalFeed(context, bundle)
    }

    override fun trackStoryOpenedFromWidget(
        aggregateItem: AggregateItem,
        position: Int
    ) {
        val bundle = bundleOf(
            "widgetcategory" to aggregateItem.categoryName,
            "contentid" to aggregateItem.sourceId,
            "title" to aggregateItem.title,
            "url" to aggregateItem.url,
            "widgetlineupposition" to position
        )

        CbcTracking.trackWidgetOpenStory(context, bundle)
    }

    override fun trackIdentify (experimentName: String, experimentVariant: String) {
        // The variant field carries the combined form, so experiment "exp" with variant "B" is
        // sent as "exp|B", while the id field holds the name alone.
        val identification = "$experimentName|$experimentVariant"

        val bundle = bundleOf(
            "event" to "IDENTIFY",
            "current_experiment_id" to experimentName,
            "current_experiment_variant" to identification)

        // Identify events are sent as state tracking, not as a separate call.
        CbcTracking.trackState(context, bundle)
    }

    companion object {
        private const val TAG = "CbcTrackingWrapper"
    }
}
