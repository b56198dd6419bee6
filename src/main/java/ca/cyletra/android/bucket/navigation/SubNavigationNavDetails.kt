/*
 * Holds the data for a sub-navigation request; the handler reads title, itemId, subTabs and
 * header, and it throws if subTabs is null.
 */
package ca.cyletra.android.bucket.navigation

import ca.cyletra.aggregate.Tracking
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.model.Header
import ca.cyletra.android.navigation.GraphDescription
import ca.cyletra.android.navigation.NavDetails

data class SubNavigationNavDetails(
	val title: String,
	val subtitle: String?,
	val itemId: Int?,
	val subTabs: List<GraphDescription.SubTabs>?,
	val tracking: Tracking,
	val featureName: FeatureName,
	val imageUrl: String?,
	val header: Header?,
) : NavDetails
