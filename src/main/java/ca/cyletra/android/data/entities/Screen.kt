/*
 * Room row for a screen keyed by name, with optional background fields stored inline as
 * background_-prefixed columns.
 */
package ca.cyletra.android.data.entities

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import ca.cyletra.android.model.Background

@Entity(tableName = "screens")
data class Screen(
    @PrimaryKey val name: String,
    val filename: String?,
    val version: Int?,
    val description: String?,
    @Embedded(prefix = "background_") val background: Background?
)
