/*
 * Keeps three stores in step when content is saved or unsaved: the content state rows, a copy of
 * the lineup item under the saved screen name, and the legacy offline flag. Toggling and bulk
 * unsaving run inside one transaction each. Saved items are built by pairing each content state
 * with a lineup item found by its source id.
 */
package ca.cyletra.android.data.repository

import ca.cyletra.android.data.db.ContentStateDao
import ca.cyletra.android.data.db.LegacySaveManagement
import ca.cyletra.android.data.db.Transactor
import ca.cyletra.android.data.entities.ContentState
import ca.cyletra.android.lineup.LineupItemDao
import ca.cyletra.android.saved.SavedItem
import ca.cyletra.android.saved.SavedRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Clock

/**
 * Bridges the legacy save mechanism with the saved content states and the shared lineup items.
 */
internal class LegacyInteroperableSavingRepository(
    private val transactor: Transactor,
    private val contentStateDao: ContentStateDao,
    private val lineupItemDao: LineupItemDao,
    private val legacy: LegacySaveManagement,
    private val savedScreenName: String = "saved",
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val currentTimeProvider: () -> Long = { Clock.System.now().epochSeconds },
) : SavedRepository,
    SavedContentToggler {
    // Each emission looks up a lineup item for every content state, and states with no matching
    // item are dropped from the list.
    override fun querySavedItems(): Flow<List<SavedItem>> =
        contentStateDao.queryAll()
            .map { contentStates ->
                contentStates.mapNotNull { contentState ->
                    lineupItemDao.queryBySourceId(contentState.id)?.let { item ->
                        SavedItem(item, contentState)
                    }
                }
            }

    /** @return the result of toggling the saved state of the given item ID */
    override suspend fun toggle(id: String, isDownloadableStory: Boolean): ToggleResult =
        transactor.withTransaction {
            // Only a state that is currently saved leads to an unsave; a missing or unsaved state
            // falls through to the save path.
            contentStateDao.queryById(id)?.let { contentState ->
                if (contentState.isSaved) {
                    unsaveContent(id)
                    return@withTransaction ToggleResult.UNSAVED
                }
            }

            // The download runs only for downloadable stories, and a failed download returns
            // before any save is written.
            if (isDownloadableStory) {
                val downloadSuccess = legacy.download(id)
                if (!downloadSuccess) return@withTransaction ToggleResult.FAILED_TO_DOWNLOAD
            }

            saveContent(id)
            ToggleResult.SAVED
        }

    // All ids are unsaved in one transaction, and an empty list writes nothing.
    override suspend fun unsave(ids: List<String>) {
        transactor.withTransaction {
            ids.forEach { id ->
                unsaveContent(id)
            }
        }
    }

    private suspend fun saveContent(id: String) {
        // The save timestamp comes from the injected provider, which by default gives epoch
        // seconds.
        contentStateDao.upsert(
            ContentState(
                id = id,
                isSaved = true,
                saveTimestamp = currentTimeProvider(),
            )
        )

        // Stores a copy of the lineup item under the saved screen name.
        lineupItemDao.queryBySourceId(id)?.let { original ->
            lineupItemDao.insert(original.copy(localId = 0, screenName = savedScreenName, subscreenName = null))
        }

        // The legacy offline flag is set after the state and lineup copy are written.
        legacy.enableStoryOffline(id)
    }

    //region Helpers

    private suspend fun unsaveContent(id: String) {
        // Unsaving keeps the state row, with isSaved false and the timestamp cleared, instead of
        // deleting it.
        contentStateDao.upsert(
            ContentState(
                id = id,
                isSaved = false,
                saveTimestamp = null,
            )
        )
        // Only the copy stored under the saved screen name is removed, so lineup items under other
        // screens remain.
        lineupItemDao.deleteByScreenNameAndSourceId(
            screenName = savedScreenName,
            sourceId = id,
        )

        legacy.disableStoryOffline(id)
    }

    //endregion
}
