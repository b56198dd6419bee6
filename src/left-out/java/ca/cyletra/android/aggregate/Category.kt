/*
 * Room entity that Moshi also parses, with the JSON "icon" key mapped to image; set marks which
 * category set a row belongs to.
 */
package ca.cyletra.android.aggregate

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Because the primary key is localId rather than id, the same server id can be stored once per
 * set, and a localId of 0 lets Room assign the key.
 */
@Entity
@JsonClass(generateAdapter = true)
data class Category(
  @PrimaryKey(autoGenerate = true) val localId: Int = 0,
  val set: String? = null,
  @Json(name = "id") val id: Int,
  @Json(name = "name") val name: String,
  @Json(name = "slug") val slug: String,
  @Json(name = "icon") val image: String?,
  @Json(name = "metadata") val metadata: ca.cyletra.android.aggregate.Metadata
)
