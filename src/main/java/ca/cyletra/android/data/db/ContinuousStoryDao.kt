/*
 * Room access to continuous stories grouped by lineup slug, with every call suspending. Rows can
 * be inserted one at a time or in bulk, replacing on a key conflict. They can be read or deleted
 * per slug, or removed by source id within a slug, and replaceStory swaps a slug's whole set.
 */
package ca.cyletra.android.data.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import ca.cyletra.aggregate.ContinuousStories

@Dao
abstract class ContinuousStoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(stories: List<ContinuousStories>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(story: ContinuousStories)

    @Delete
    abstract suspend fun delete(story: ContinuousStories)

    @Query("SELECT * FROM continuous_stories WHERE lineUpSlug = :lineUpSlug")
    abstract suspend fun getContinuousStories(lineUpSlug: String): List<ContinuousStories>

    @Query("DELETE FROM continuous_stories WHERE lineUpSlug = :lineUpSlug")
    abstract suspend fun deleteBySlug(lineUpSlug: String)

    @Query("DELETE FROM continuous_stories WHERE sourceId = :sourceId AND lineUpSlug = :lineUpSlug")
    abstract suspend fun deleteByIDAndSlug(sourceId: String, lineUpSlug: String)

    /**
     * The slug's rows are replaced in one transaction.
     */
    @Transaction
    open suspend fun replaceStory(lineUpSlug: String, stories: List<ContinuousStories>) {
        // Deleting first removes stories missing from the new list; REPLACE alone would only
        // overwrite rows whose keys reappear.
        deleteBySlug(lineUpSlug)
        insert(stories)
    }
}
