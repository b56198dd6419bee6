/*
 * Moshi JSON model; @Embedded makes Room store Tracking's fields as columns of the enclosing
 * table.
 */
package ca.cyletra.aggregate

import androidx.room.Embedded
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Metadata(
  val orderLineupId: String?,
  val orderLineupSlug: String?,
  @Embedded val tracking: Tracking,
  val adHierarchy: String
) {
}
