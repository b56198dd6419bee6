/*
 * Implements LegacySaveManagement by forwarding each call to one of three helpers. Downloads go to
 * the Polopoly helper, offline flags and saved-story queries go to the story helper, and saved
 * lineup rows go to the item helper. The class keeps no state of its own.
 */
package ca.cyletra.android.data.db

import ca.cyletra.aggregate.AggregateItem
import ca.cyletra.android.data.entities.ContentState
import ca.cyletra.android.data.helper.ItemHelper
import ca.cyletra.android.data.helper.PolopolyHelper
import ca.cyletra.android.data.helper.StoryHelper
import ca.cyletra.android.data.helper.getSavedLineupDbRowsAsAggregateItems
import ca.cyletra.android.data.helper.querySavedStories
import ca.cyletra.android.saved.SavedItem

class DefaultLegacySaveManagement(
    private val polopolyHelper: PolopolyHelper,
    private val storyHelper: StoryHelper,
    private val itemHelper: ItemHelper
) : LegacySaveManagement {
    override suspend fun download(id: String): Boolean {
        // download is a member extension of the companion, applied to the injected instance.
        return with(PolopolyHelper) { polopolyHelper.download(id) }
    }

    override fun enableStoryOffline(id: String) {
        // Enabling and disabling share one helper call and differ only in the boolean passed.
        storyHelper.updateOfflineState(id, true)
    }

    override fun disableStoryOffline(id: String) {
        storyHelper.updateOfflineState(id, false)
    }

    /**
     * There is no default value here because the override inherits emptyList() from the interface.
     */
    override fun querySavedStories(
        contentStates: List<ContentState>
    ): List<SavedItem> = storyHelper.querySavedStories(contentStates)

    override fun getSavedLineupDbRowsAsAggregateItems(): List<AggregateItem> = itemHelper.getSavedLineupDbRowsAsAggregateItems()
}
