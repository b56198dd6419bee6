/*
 * Holds a nullable snapshot of playback state (a playhead plus optional chapter, ad and ad-break
 * details) that Moshi reads from JSON and writes back through adapters generated for each class.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so a JSON object with any subset of these keys still builds a
 * Player.
 */
@JsonClass(generateAdapter = true)
data class Player(
    val playhead: Long? = null,
    val mediaChapter: MediaChapter? = null,
    val mediaAd: MediaAd? = null,
    val mediaAdBreak: MediaAdBreak? = null
) {
    @JsonClass(generateAdapter = true)
    data class MediaChapter(val length: Double? = null, val position: Int? = null, val offset: Long? = null)

    @JsonClass(generateAdapter = true)
    data class MediaAd(
        val playerName: String? = null,
        val length: Double? = null,
        val name: String? = null,
        val id: String? = null,
        val podPosition: Int? = null
    )

    @JsonClass(generateAdapter = true)
    data class MediaAdBreak(
        val offset: Long? = null,
        val name: String? = null,
        val podIndex: Int? = null
    )

}
