package ca.cyletra.android.utils

import android.app.Activity
import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.analytics.FeatureName
import ca.cyletra.core.BaseContent

/**
 * Opens the screen that shows a piece of content; initialize with the hosting activity first.
 */
interface BaseContentNavigator {
    fun initialize(activity: Activity)

    fun navigate(
        baseContent: BaseContent?,
        nextFeatureName: FeatureName,
        categoryPageTitle: String? = null,
        aggregateRequest: AggregateRequest? = null
    )
}
