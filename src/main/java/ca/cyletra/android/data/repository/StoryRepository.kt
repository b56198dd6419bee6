/*
 * A story's tags and concepts by source id; either may be null.
 */
package ca.cyletra.android.data.repository

import ca.cyletra.android.data.model.Content

interface StoryRepository {
    suspend fun fetchStoryKeywords(sourceId: String): Pair<ArrayList<Content.Tags>?, ArrayList<Content.Concepts>?>
}
