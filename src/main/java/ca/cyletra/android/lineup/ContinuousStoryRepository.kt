/*
 * Fetches a lineup's content through GraphQL, keeps only items of type "story" whose embed types
 * the validator accepts, and caches them in the DAO under a slug taken from the request. Content
 * packages are flattened into their main content followed by the RelatedLink items of their
 * primary and secondary components, in that order. Each call returns the DAO's list for the slug,
 * so a failed or skipped fetch still yields cached stories. User-saved stories use the same table
 * under the fixed slug "saved".
 */
package ca.cyletra.android.lineup

import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.ContinuousStories
import ca.cyletra.aggregate.RelatedLink
import ca.cyletra.android.data.db.ContinuousStoryDao
import ca.cyletra.android.data.model.GraphQlContentItemsResponse
import ca.cyletra.android.data.service.GraphQlRequestMapper
import ca.cyletra.android.data.service.GraphQlService
import ca.cyletra.android.data.service.StoryGraphQlRequest
import ca.cyletra.android.utils.EmbeddedTypesValidator
import ca.cyletra.logging.Logger
import kotlin.coroutines.cancellation.CancellationException

class ContinuousStoryRepository(
    private val service: GraphQlService,
    private val graphQlRequestMapper: GraphQlRequestMapper,
    private val dao: ContinuousStoryDao,
    private val logger: Logger,
    private val embeddedTypesValidator: EmbeddedTypesValidator
) : ContinuousRepository {

    override suspend fun getContinuousStories(
        aggregateRequest: AggregateRequest,
        shouldFetch: Boolean,
        shouldClear: Boolean,
        addToLeft: Boolean
    ): List<ContinuousStories> {
        // The slug is computed before fetching so that storing and the final read use the same
        // key; if every source field is null it is the empty string.
        val lineUpSlug = getLineUpSlug(aggregateRequest)
        if (shouldFetch) {
            try {
                // The mapped query is copied with the request's page size and sent under
                // REQUEST_NAME, the same key the response is read from.
                val stories = graphQlRequestMapper.mapToGraphQL(aggregateRequest)
                val storyGraphQlRequest =
                    StoryGraphQlRequest(
                        mapOf(REQUEST_NAME to stories.copy(pageSize = aggregateRequest.pageSize))
                    )
                val result = service.queryLineup(storyGraphQlRequest.toRequestBody())
                // If the response has no entry under that key, nothing is written and the cached
                // list is returned unchanged.
                if (result.data[REQUEST_NAME] != null) {
                    val dataLink: GraphQlContentItemsResponse.ContentItemsContainer =
                        result.data[REQUEST_NAME]!!
                    val stories: MutableList<ContinuousStories> = mutableListOf()
                    dataLink.nodes.forEach {
                        when {
                            // Only type "story" passes this check, so a content package always
                            // falls through to the next branch, and other node types are dropped.
                            isStoryWithSupportedEmbedTypes(it.type, it.embedTypes) -> stories += ContinuousStories(
                                lineUpSlug = lineUpSlug,
                                sourceId = it.sourceId,
                                type = it.type,
                                embedTypes = it.embedTypes
                            )
                            // A null mainContent throws here, and the outer catch then logs it, so
                            // no story from this page is stored.
                            it.type == "contentpackage" && it.components != null -> {
                                val components = it.components!!
                                if (isStoryWithSupportedEmbedTypes(
                                        components.mainContent!!.type,
                                        components.mainContent.embedTypes
                                    )
                                )
                                    stories += ContinuousStories(
                                        lineUpSlug = lineUpSlug,
                                        sourceId = components.mainContent.sourceId,
                                        type = components.mainContent.type,
                                        embedTypes = components.mainContent.embedTypes
                                    )
                                // Entries that are not RelatedLink are skipped; a RelatedLink with
                                // a null item or sourceId throws and aborts the whole page.
                                if (components.primary.isNotEmpty()) {
                                    components.primary.forEach {
                                        if (it is RelatedLink) {
                                            it.item.run {
                                                if (isStoryWithSupportedEmbedTypes(
                                                        this!!.type,
                                                        this.embedTypes
                                                    )
                                                )
                                                    stories += ContinuousStories(
                                                        lineUpSlug = lineUpSlug,
                                                        sourceId = this.sourceId!!,
                                                        type = this.type,
                                                        embedTypes = this.embedTypes
                                                    )
                                            }
                                        }
                                    }
                                }
                                // Secondary links are appended after primary ones, giving the
                                // order main content, primary, secondary.
                                if (components.secondary.isNotEmpty()) {
                                    components.secondary.forEach {
                                        if (it is RelatedLink) {
                                            it.item.run {
                                                if (isStoryWithSupportedEmbedTypes(
                                                        this!!.type,
                                                        this.embedTypes
                                                    )
                                                )
                                                    stories += ContinuousStories(
                                                        lineUpSlug = lineUpSlug,
                                                        sourceId = this.sourceId!!,
                                                        type = this.type,
                                                        embedTypes = this.embedTypes
                                                    )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Three write modes apply: shouldClear replaces the slug's list with this
                    // page; addToLeft puts the page ahead of stored rows, so stored [A, B] plus
                    // fetched [C] becomes [C, A, B]; otherwise the page goes to dao.insert.
                    if (shouldClear) dao.replaceStory(lineUpSlug, stories)
                    else if (addToLeft) {
                        // Freshly fetched stories go ahead of the ones already stored
                        stories += dao.getContinuousStories(lineUpSlug)
                        dao.replaceStory(lineUpSlug, stories)
                    } else dao.insert(stories)
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine stops instead of being logged as a
                // fetch failure by the catch below.
                throw e
            } catch (throwable: Throwable) {
                logger.e(TAG, "Failed to fetch lineups for (${aggregateRequest.lineupSlug})", throwable)
            }
        }
        // Reached after success, failure or shouldFetch false alike, so callers always get the
        // stored list.
        return dao.getContinuousStories(lineUpSlug)
    }

    /**
     * Adds or removes one story under the "saved" slug and returns the updated saved list; items
     * that fail the story and embed type check are left untouched, but the list is still returned.
     */
    override suspend fun storeSavedStory(
        sourceId: String,
        type: String,
        embedType: String?,
        isSaved: Boolean
    ): List<ContinuousStories> {
        val stories = ContinuousStories(
            lineUpSlug = "saved",
            sourceId = sourceId,
            type = type,
            embedTypes = embedType
        )
        if (isStoryWithSupportedEmbedTypes(type, embedType)) {
            if (isSaved) dao.insert(stories)
            else dao.delete(stories)
        }
        return dao.getContinuousStories("saved")
    }

    override suspend fun deleteByStoryId(ids: List<String>, slug: String) {
        // Each id is deleted by its own DAO call for the given slug.
        ids.forEach { dao.deleteByIDAndSlug(it, slug) }
    }

    /**
     * Takes the first non-null field in this order; when all are null, typeSet!! throws, and the
     * catch logs the request and yields "".
     */
    private fun getLineUpSlug(aggregateRequest: AggregateRequest) = try {
        aggregateRequest.lineupSlug
            ?: aggregateRequest.categoryIds
            ?: aggregateRequest.categorySlug
            ?: aggregateRequest.subjects
            ?: aggregateRequest.q
            ?: aggregateRequest.orderLineupId
            ?: aggregateRequest.sourceId
            ?: aggregateRequest.categorySet
            ?: aggregateRequest.typeSet!!
    } catch (e: NullPointerException) {
        logger.e(TAG, "Got null lineupSlug string. Aggregate request: $aggregateRequest", e)
        ""
    }

    /**
     * The type must be exactly "story", and the validator decides on the embed types, which may be
     * null.
     */
    private fun isStoryWithSupportedEmbedTypes(type: String, embedTypes: String?) =
        type == "story" && embeddedTypesValidator.canHandleEmbeddedTypes(embedTypes)

    companion object {
        // Key that ties the outgoing query to the response entry read back in
        // getContinuousStories.
        private const val REQUEST_NAME = "stories"
        const val PAGE_SIZE = 20
        private const val TAG = "ContinuousStoryRepository"
    }
}
