/*
 * Top-level JSON configuration holding the list of graph descriptions.
 */
package ca.cyletra.android.navigation

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NavigationConfig(
  val graphDescriptions: List<GraphDescription>
)
