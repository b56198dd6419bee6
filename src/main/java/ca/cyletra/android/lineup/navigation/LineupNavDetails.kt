/*
 * Describes a lineup screen to open: its title, tracking, request and feature. Unless overridden,
 * it has no background header and is not in search mode.
 */
package ca.cyletra.android.lineup.navigation

import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.Tracking
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.model.Background
import ca.cyletra.android.navigation.NavDetails

data class LineupNavDetails(
    val title: String,
    val tracking: Tracking,
    val aggregateRequest: AggregateRequest,
    val featureName: FeatureName,
    val backgroundHeader: Background? = null,
    val isSearchMode: Boolean = false
) : NavDetails
