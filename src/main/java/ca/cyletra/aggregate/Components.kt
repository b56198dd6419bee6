/*
 * Optional main item and visual, two required component lists and an optional third, mapped to
 * JSON by Moshi.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Components(
    val mainContent: AggregateItem?,
    val mainVisual: AggregateContent?,
    val primary: List<Component> ,
    val secondary: List<Component>,
    val tertiary: List<Component>?,
)
