/*
 * Moshi-parsed layout: an optional main item and visual, plus three component lists.
 */
package ca.cyletra.android.aggregate

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Components(
  val mainContent: AggregateItem?,
  val mainVisual: AggregateContent?,
  val primary: List<Component>,
  val secondary: List<Component>,
  val tertiary: List<Component>
)
