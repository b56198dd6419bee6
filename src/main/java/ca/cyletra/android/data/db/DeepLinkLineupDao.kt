package ca.cyletra.android.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import ca.cyletra.android.data.entities.DeepLinkLineup

@Dao
abstract class DeepLinkLineupDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(deepLinkLineups: List<DeepLinkLineup>)

    @Query("DELETE FROM deep_link_lineups")
    abstract suspend fun delete()

    /**
     * One transaction, so readers never see the table empty.
     */
    @Transaction
    open suspend fun deleteThenInsert(deepLinkLineups: List<DeepLinkLineup>) {
        delete()
        insert(deepLinkLineups)
    }

    /**
     * Not suspending: RouterActivity reads it while routing a deep link.
     */
    @Query("SELECT * FROM deep_link_lineups WHERE path = :path")
    abstract fun queryByPath(path: String): DeepLinkLineup?
}
