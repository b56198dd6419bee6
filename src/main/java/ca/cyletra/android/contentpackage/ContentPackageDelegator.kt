package ca.cyletra.android.contentpackage

import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.lineup.LineupItem
import ca.cyletra.core.BaseContent

/**
 * Where a content package's clicks go; the lineup screen that shows the package implements it.
 */
interface ContentPackageDelegator {

    fun onLineupItemClicked(lineupItem: LineupItem, sectionTitle: String?, aggregateRequest: AggregateRequest?)

    fun onClick(baseContent: BaseContent?, nextFeatureName: FeatureName, lineupItem: LineupItem, aggregateRequest: AggregateRequest?)
}
