package ca.cyletra.android.twitter.oembed

import ca.cyletra.android.twitter.TweetTheme
import ca.cyletra.android.twitter.TwitterClient
import ca.cyletra.logging.Logger
import kotlin.coroutines.cancellation.CancellationException

class TwitterOembedClient(
    private val twitterOembedService: TwitterOembedService,
    private val logger: Logger? = null
) : TwitterClient {
    private val logTag = this::class.java.simpleName

    override suspend fun getEmbeddedTweetHtml(
        tweetUrl: String,
        theme: TweetTheme,
        hideMedia: Boolean,
        hideThread: Boolean
    ): String? {
        // Any failure from the service call other than cancellation is logged and turned into
        // null, so callers see the same result as a response without html.
        val oembedResponse = try {
            twitterOembedService.oembed(
                url = tweetUrl,
                theme = theme.value,
                hideMedia = hideMedia,
                hideThread = hideThread,
                maxWidth = 550,
                align = "center"
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logger?.e(logTag, "Failed to get oembed for url $tweetUrl", e)
            null
        }

        val oembedHtml = oembedResponse?.html ?: return null
        // The returned fragment is wrapped in a minimal HTML document.
        return "<!DOCTYPE html><html><body>$oembedHtml</body></html>"
    }
}
