/*
 * Declares the tap handlers a lineup host implements. LineupItemCardBinder calls
 * onLineupItemClicked and onCategoryLabelClicked, and it calls onSaveClicked only when a card has
 * no onSaveClick of its own.
 */
package ca.cyletra.android.lineup

import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.navigation.NavDetails
import ca.cyletra.core.BaseContent

/**
 * What a lineup host does when its cards are tapped.
 */
interface LineupItemCallbacks {

    fun onLineupItemClicked(lineupItem: LineupItem, sectionTitle: String?, aggregateRequest: AggregateRequest?)

    fun onContentNotAvailable()

    fun onCategoryLabelClicked(lineupItem: LineupItem, sectionTitle: String?)

    fun onClick(baseContent: BaseContent?, nextFeatureName: FeatureName, lineupItem: LineupItem, aggregateRequest: AggregateRequest?)

    fun onSaveClicked(lineupItem: LineupItem, isSaved: Boolean)

    fun onContextCardPrimaryClicked(contextCardNavDetails: NavDetails)

    fun onContextCardDismissClicked(id: String)
}
