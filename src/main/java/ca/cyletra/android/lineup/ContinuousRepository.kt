package ca.cyletra.android.lineup

import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.ContinuousStories

/**
 * The stories a reader swipes through from a story, kept per lineup (and under "saved").
 */
interface ContinuousRepository {

    suspend fun getContinuousStories(
        aggregateRequest: AggregateRequest,
        shouldFetch: Boolean,
        shouldClear: Boolean,
        addToLeft: Boolean
    ): List<ContinuousStories>

    suspend fun storeSavedStory(
        sourceId: String,
        type: String,
        embedType: String?,
        isSaved: Boolean
    ): List<ContinuousStories>

    suspend fun deleteByStoryId(ids: List<String>, slug: String)
}
