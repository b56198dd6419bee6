/*
 * Defines the saving operations on the legacy story and lineup stores, implemented by
 * DefaultLegacySaveManagement.
 */
package ca.cyletra.android.data.db

import ca.cyletra.aggregate.AggregateItem
import ca.cyletra.android.data.entities.ContentState
import ca.cyletra.android.saved.SavedItem

interface LegacySaveManagement {
    suspend fun download(id: String): Boolean
    fun enableStoryOffline(id: String)
    fun disableStoryOffline(id: String)
    /**
     * Kotlin overrides inherit this default, so callers may leave out contentStates on any
     * implementation.
     */
    fun querySavedStories(contentStates: List<ContentState> = emptyList()): List<SavedItem>
    fun getSavedLineupDbRowsAsAggregateItems(): List<AggregateItem>
}
