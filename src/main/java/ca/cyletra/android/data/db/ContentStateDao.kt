/*
 * Room access to saved-state rows keyed by content id: queryAll emits only the rows marked saved,
 * queryById reads one row or null, and upsert replaces any row with the same id.
 */
package ca.cyletra.android.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import ca.cyletra.android.data.entities.ContentState

import kotlinx.coroutines.flow.Flow

@Dao
interface ContentStateDao {

    @Query("SELECT * FROM content_states WHERE isSaved = 1")
    fun queryAll(): Flow<List<ContentState>>

    /**
     * Not suspending: StoryProvider calls it from Java on its own thread.
     */
    @Query("SELECT * FROM content_states WHERE id = :id")
    fun queryById(id: String): ContentState?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(contentState: ContentState)
}
