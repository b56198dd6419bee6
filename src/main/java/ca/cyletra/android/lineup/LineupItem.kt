/*
 * Wraps an AggregateItem with an optional ContentState so that one lineup entry serves as both
 * item content and single-category content. Every overridden property reads through to
 * aggregateItem on each access, so the wrapper keeps no copy of those values and changes only by
 * replacing aggregateItem.
 */
package ca.cyletra.android.lineup

import ca.cyletra.aggregate.AggregateItem
import ca.cyletra.aggregate.AggregateItemContent
import ca.cyletra.aggregate.Components
import ca.cyletra.aggregate.SingleCategoryContent
import ca.cyletra.aggregate.Tracking
import ca.cyletra.android.data.entities.ContentState

/**
 * As a data class, equality and hashCode cover both fields, so the same aggregate item with a
 * different contentState is a different LineupItem. copy(contentState = ...) swaps the state and
 * keeps the item.
 */
data class LineupItem(
    val aggregateItem: AggregateItem,
    val contentState: ContentState? = null,
) : AggregateItemContent, SingleCategoryContent {
    override val categoryId: Int?
        get() = aggregateItem.categoryId
    override val categoryImage: String?
        get() = aggregateItem.categoryImage
    override val categoryName: String?
        get() = aggregateItem.categoryName
    override val categoryOrderLineupId: String?
        get() = aggregateItem.categoryOrderLineupId
    override val categorySlug: String?
        get() = aggregateItem.categorySlug
    override val categoryTracking: Tracking?
        get() = aggregateItem.categoryTracking
    override val components: Components?
        get() = aggregateItem.components
    override val description: String?
        get() = aggregateItem.description
    override val embedTypes: String?
        get() = aggregateItem.embedTypes
    override val flag: String
        get() = aggregateItem.flag
    override val categoryLineupSlug: String?
        get() = aggregateItem.categoryLineupSlug
    override val id: String
        get() = aggregateItem.id
    override val imageLarge: String?
        get() = aggregateItem.imageLarge
    override val imageSmall: String?
        get() = aggregateItem.imageSmall
    override val mediaDuration: Int?
        get() = aggregateItem.mediaDuration
    override val mediaStreamType: String?
        get() = aggregateItem.mediaStreamType
    override val onLiveTime: Long?
        get() = aggregateItem.onLiveTime
    override val publishedAt: Long
        get() = aggregateItem.publishedAt
    override val source: String
        get() = aggregateItem.source
    override val sourceId: String
        get() = aggregateItem.sourceId
    override val title: String
        get() = aggregateItem.title
    /**
     * The card delegate compares this with "contentpackage" to decide whether it shows the item as
     * a card.
     */
    override val type: String
        get() = aggregateItem.type
    override val updatedAt: Long
        get() = aggregateItem.updatedAt
    override val url: String
        get() = aggregateItem.url
}
