/*
 * Moshi JSON model holding a nullable duration, stream type and live time.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Media(
    val duration: Double?,
    val streamType: String?,
    val onLiveTime: Long?
) {
}
