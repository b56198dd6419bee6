/*
 * Holds an optional campaign string, which is null by default.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Referrer(
  val campaign: String? = null
)
