package ca.cyletra.android.data.entities

import androidx.room.Embedded
import androidx.room.Ignore
import ca.cyletra.android.lineup.LineupItem
import ca.cyletra.android.model.BucketConfiguration

/**
 * A stored bucket with the lineup items it shows. The items are not stored with the bucket; the
 * bucket mapper fills them in, and a bucket read from the database has none.
 */
data class Bucket(
    @Embedded val bucketStandalone: BucketStandalone,
    @Ignore val lineupItems: List<LineupItem>
) {
    constructor(bucketStandalone: BucketStandalone) : this(bucketStandalone, emptyList())

    val configuration: BucketConfiguration
        get() = bucketStandalone.configuration
}
