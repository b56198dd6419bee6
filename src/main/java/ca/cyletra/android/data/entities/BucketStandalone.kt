package ca.cyletra.android.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import ca.cyletra.android.model.BucketConfiguration

/**
 * One bucket of a screen as stored: its place on the screen and its configuration.
 */
@Entity(tableName = "bucket_standalones")
@TypeConverters(BucketConverters::class)
data class BucketStandalone(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val screenName: String,
    val position: Int,
    val configuration: BucketConfiguration
)
