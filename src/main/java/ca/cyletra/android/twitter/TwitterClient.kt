package ca.cyletra.android.twitter

/**
 * Fetches the HTML that embeds a post in a web view; null when it cannot be had.
 */
interface TwitterClient {
    suspend fun getEmbeddedTweetHtml(
        tweetUrl: String,
        theme: TweetTheme,
        hideMedia: Boolean,
        hideThread: Boolean
    ): String?
}
