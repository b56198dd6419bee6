/*
 * Holds the data MultiLayoutNavActionHandler needs to open a bucket screen. Only the background
 * header is optional.
 */
package ca.cyletra.android.bucket.navigation

import ca.cyletra.aggregate.Tracking
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.model.Background
import ca.cyletra.android.navigation.NavDetails

data class MultiLayoutNavDetails(
    val title: String,
    val tracking: Tracking,
    val featureName: FeatureName,
    val filename: String,
    val screenName: String,
    val backgroundHeader: Background?,
) : NavDetails
