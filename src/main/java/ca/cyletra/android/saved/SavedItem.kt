/*
 * Holds one saved piece of content as an immutable BaseContent value. It is built either field by
 * field or from an aggregate item paired with its content state, which supplies timeSaved.
 */
package ca.cyletra.android.saved

import ca.cyletra.aggregate.AggregateItem
import ca.cyletra.android.data.entities.ContentState
import ca.cyletra.core.BaseContent

/**
 * timeSaved and updatedAt may be null. The view model's descending sort by timeSaved places items
 * with a null timeSaved last.
 */
data class SavedItem(
    override val id: String,
    override val type: String,
    override val title: String,
    override val sourceId: String,
    override val source: String?,
    override val url: String?,
    override val embedTypes: String?,
    val imageLarge: String?,
    val imageSmall: String?,
    val flag: String?,
    val updatedAt: Long?,
    val timeSaved: Long?
) : BaseContent {
    /**
     * A saved aggregate item; the time saved comes from its content state.
     */
    constructor(item: AggregateItem, contentState: ContentState) : this(
        item.id, item.type, item.title, item.sourceId, item.source, item.url, item.embedTypes,
        item.imageLarge, item.imageSmall, item.flag, item.updatedAt, contentState.saveTimestamp
    )
}
