/*
 * Moshi JSON model with nullable flag, url and nested media attributes.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ItemTypeAttributes(
    val flag: String?,
    val url: String?,
    val media: MediaTypeAttributes?
) {
}
