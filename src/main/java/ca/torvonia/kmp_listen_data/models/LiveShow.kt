/*
 * Holds one live stream's station data together with the show airing on it, and builds display
 * strings from those fields: an image URL with its size tokens filled in, a title that names the
 * host, and a text dump of every field.
 */
package ca.torvonia.kmp_listen_data.models

import ca.torvonia.kmp_listen_data.util.ImageDimens

@Suppress("LongParameterList")
data class LiveShow(
    val oldStreamId: Int,
    val newStreamId: Int,
    val streamTitle: String,
    val streamFullTitle: String,
    val locationKey: String,
    val province: String,
    val streamUrl: String,
    val validationStreamUrl: String,
    val latitude: Double,
    val longitude: Double,
    val networkId: Int,
    val showId: String,
    val showTitle: String,
    val hostName: String,
    val showImageUrl: String,
    val epochStart: Long,
    val epochEnd: Long
) {
    /**
     * Replaces the literal ${width} and ${ratio} tokens, so a width of 300 pixels turns
     * ".../${width}/..." into ".../300/..."; if a token is absent, that part of the URL stays as
     * it is.
     */
    fun getTreatedShowImage(width: ImageDimens.ImageWidth, ratio: ImageDimens.ImageRatio): String =
        showImageUrl
            .replace("\${width}", width.pixels.toString())
            .replace("\${ratio}", ratio.value)
            .let {
                // Rewrites only URLs that begin with http:, so https: URLs pass through unchanged.
                if (it.startsWith("http:")) {
                    it.replace("http:", "https:")
                } else {
                    it
                }
            }

    /**
     * A blank host (empty or only spaces) gives the bare title; otherwise "Morning" with host
     * "Host" gives "Morning with Host".
     */
    fun getShowTitleWithHost() = if (hostName.isBlank()) showTitle else "$showTitle with $hostName"

    fun toPrettyString() = """
        --------------------------------
        oldStreamId: $oldStreamId
        newStreamId: $newStreamId
        streamTitle: $streamTitle
        streamFullTitle: $streamFullTitle
        locationKey: $locationKey
        province: $province
        streamUrl: $streamUrl
        validationStreamUrl: $validationStreamUrl
        latitude: $latitude
        longitude: $longitude
        networkId: $networkId
        showId: $showId
        showTitle: $showTitle
        hostName: $hostName
        showImageUrl: $showImageUrl
        epochStart: $epochStart
        epochEnd: $epochEnd
        --------------------------------
    """.trimIndent()
}
