package ca.cyletra.android.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Whether a content item is saved, by source id; saveTimestamp is null once it is unsaved.
 */
@Entity(tableName = "content_states")
data class ContentState(
    @PrimaryKey val id: String,
    val isSaved: Boolean,
    val saveTimestamp: Long?
)
