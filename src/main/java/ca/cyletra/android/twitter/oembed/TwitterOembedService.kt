/*
 * Retrofit declaration of the oEmbed GET call; each parameter becomes a query parameter, and the
 * JSON answer is decoded into OembedTweet.
 */
package ca.cyletra.android.twitter.oembed

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The oEmbed endpoint of the posts service.
 */
interface TwitterOembedService {
    @GET("oembed")
    suspend fun oembed(
        @Query("url") url: String,
        @Query("theme") theme: String,
        @Query("hide_media") hideMedia: Boolean,
        @Query("hide_thread") hideThread: Boolean,
        @Query("maxwidth") maxWidth: Int,
        @Query("align") align: String
    ): OembedTweet
}
