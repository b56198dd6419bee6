package ca.cyletra.android.data.entities

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A screen with its buckets (by screen name), as ScreenWithBucketsDao reads and writes it.
 */
data class ScreenWithBuckets(
    @Embedded val screen: Screen,
    @Relation(parentColumn = "name", entityColumn = "screenName", entity = BucketStandalone::class)
    val buckets: List<Bucket>
)
