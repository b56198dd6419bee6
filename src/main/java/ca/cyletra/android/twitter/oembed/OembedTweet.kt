package ca.cyletra.android.twitter.oembed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An oEmbed answer; every field may be missing.
 */
@JsonClass(generateAdapter = true)
data class OembedTweet(
    val url: String? = null,
    @Json(name = "author_name") val authorName: String? = null,
    @Json(name = "author_url") val authorUrl: String? = null,
    val html: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    @Json(name = "cache_age") val cacheAge: Long? = null,
    @Json(name = "provider_name") val providerName: String? = null,
    @Json(name = "provider_url") val providerUrl: String? = null,
    val version: String? = null
)
