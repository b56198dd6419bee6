/*
 * Holds one nullable url, which AspectDetailsJsonAdapter converts to and from JSON.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AspectDetails(
    val url: String?
)
