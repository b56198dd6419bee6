/*
 * Room DAO for the deep_link_lineups table that replaces the whole table in one transaction and
 * looks up a single lineup by path.
 */
package ca.cyletra.android.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import ca.cyletra.android.data.entities.DeepLinkLineup;

import java.util.List;

import static androidx.room.OnConflictStrategy.REPLACE;

@Dao
public abstract class DeepLinkLineupDAO {

    /**
     * A row whose primary key already exists overwrites the old row instead of failing the insert.
     */
    @Insert(onConflict = REPLACE)
    public abstract void insert(List<DeepLinkLineup> deepLinkLineup);

    /**
     * Running both steps in one transaction means readers never see the table empty mid-refresh,
     * and a failed insert also undoes the delete.
     */
    @Transaction
    public void deleteThenInsert(List<DeepLinkLineup> deepLinkLineups) {
        delete();
        insert(deepLinkLineups);
    }

    @Query("DELETE FROM deep_link_lineups")
    public abstract void delete();

    @Query("SELECT * FROM deep_link_lineups WHERE path = :path")
    public abstract DeepLinkLineup queryDeepLinkLineupByPath(final String path);
}
