package ca.cyletra.aggregate

/**
 * Item-level content. Unlike BaseContent, both timestamps are non-null here.
 */
interface AggregateItemContent : AggregateContent {
    val imageLarge: String?
    val imageSmall: String?
    val flag: String?
    val mediaDuration: Int?
    val mediaStreamType: String?
    val description: String?
    val components: Components?
    val updatedAt: Long
    val publishedAt: Long
    val onLiveTime: Long?
}
