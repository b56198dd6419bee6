package ca.cyletra.android.data.entities

import androidx.room.Embedded
import androidx.room.Ignore
import ca.cyletra.android.lineup.LineupItem
import ca.cyletra.android.model.BucketConfiguration

/**
 * A stored bucket with the lineup items it shows. The items are stored apart, under the screen's
 * name and the bucket's request name; BucketRepository attaches them when it reads the screen.
 */
data class Bucket(
    @Embedded val bucketStandalone: BucketStandalone,
    @Ignore val lineupItems: List<LineupItem>
) {
    constructor(bucketStandalone: BucketStandalone) : this(bucketStandalone, emptyList())

    val configuration: BucketConfiguration
        get() = bucketStandalone.configuration
}
