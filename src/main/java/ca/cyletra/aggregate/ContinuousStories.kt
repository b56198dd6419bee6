package ca.cyletra.aggregate

import androidx.room.Entity

/**
 * One story that can be read by swiping on from another, stored per lineup slug ("saved" for the
 * saved stories). A story appears once per slug.
 */
@Entity(tableName = "continuous_stories", primaryKeys = ["lineUpSlug", "sourceId"])
data class ContinuousStories(
    val lineUpSlug: String,
    val sourceId: String,
    val type: String,
    val embedTypes: String?
)
