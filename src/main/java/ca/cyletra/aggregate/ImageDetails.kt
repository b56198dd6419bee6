/*
 * Data holder whose only member, aspects, may be null or absent.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageDetails(
    val aspects: Aspects?,
)
