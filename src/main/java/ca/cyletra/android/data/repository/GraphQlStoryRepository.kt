/*
 * Fetches a story's tags and concepts with a GraphQL query keyed by source id and converts the
 * response items into Content models. Each call resets two instance fields, fills them from the
 * response and returns them as a pair. An empty or missing list in the response yields null rather
 * than an empty list. Failures other than cancellation are logged and not rethrown.
 */
package ca.cyletra.android.data.repository

import ca.cyletra.android.data.model.Content
import ca.cyletra.android.data.model.GraphQlContentItemResponse
import ca.cyletra.android.data.service.GraphQlService
import ca.cyletra.android.data.service.StoryKeywordGraphQlRequest
import ca.cyletra.logging.Logger
import kotlin.coroutines.cancellation.CancellationException

class GraphQlStoryRepository(
    private val service: GraphQlService,
    private val logger: Logger,
) : StoryRepository {

    /**
     * These fields are cleared at the start of each call, so an empty list or a failure leaves
     * them null.
     */
    private var concepts: ArrayList<Content.Concepts>? = null
    private var tags: ArrayList<Content.Tags>? = null

    override suspend fun fetchStoryKeywords(
        sourceId: String
    ): Pair<ArrayList<Content.Tags>?, ArrayList<Content.Concepts>?> {

        tags = null
        concepts = null
        try {
            // The request maps REQUEST_NAME to the source id, and the response data is read back
            // under the same key.
            val httpResponse =
                service.queryStoryForKeywords(
                    StoryKeywordGraphQlRequest(mapOf(REQUEST_NAME to Story(sourceId))).toRequestBody()
                )

            val jsonResponse = httpResponse.data
            // If the response has no entry for the key, both fields stay null from the reset
            // above.
            jsonResponse[REQUEST_NAME]?.let { contentItemContainer ->
                if (contentItemContainer.tags.isNotEmpty()) {
                    tags = arrayListOf()
                    contentItemContainer.tags.forEach { tag ->
                        tags?.add(
                            Content.Tags(
                                type = tag.type,
                                name = tag.name,
                            )
                        )
                    }
                }
                if (contentItemContainer.concepts.isNotEmpty()) {
                    concepts = arrayListOf()
                    contentItemContainer.concepts.forEach { concept ->
                        concepts?.add(
                            Content.Concepts(
                                type = concept.type,
                                path = concept.path,
                            )
                        )
                    }
                }
            }
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so that a cancelled coroutine still stops instead of
            // returning a partial result.
            if (throwable is CancellationException) throw throwable
            // Any other error is logged and not rethrown, so the fields set by this call are
            // returned instead.
            logger.e(TAG, "Failed to fetch story keywords for $sourceId", throwable)
        }

        // For example, a response with two tags and no concepts returns a two-item tag list paired
        // with null.
        return tags to concepts
    }

    data class Story(val sourceId: String)

    companion object {
        private val TAG = "StoryRepository"
        /**
         * Used both as the request key and as the key read from the response data, so the two must
         * match.
         */
        private const val REQUEST_NAME = "story"
    }
}
