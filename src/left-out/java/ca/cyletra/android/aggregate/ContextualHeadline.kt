/*
 * Moshi-parsed headline text tied to a context id and lineup slug.
 */
package ca.cyletra.android.aggregate

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContextualHeadline(
  val contextId: String,
  val contextualLineupSlug: String,
  val headline: String
)
