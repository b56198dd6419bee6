/*
 * Media's three nullable fields again, as a separate type nested in ItemTypeAttributes.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaTypeAttributes(
    val duration: Double?,
    val streamType: String?,
    val onLiveTime: Long?
) {
}
