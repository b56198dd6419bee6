/*
 * Room access to screens, their bucket rows and the aggregate items shown in those buckets, all
 * keyed by screen name. insert rewrites one screen's whole set in a single transaction.
 * queryByName returns the screen with its bucket rows as LiveData, and the items are read
 * separately through queryItems. The suspending delete-all methods clear only the screens and
 * bucket tables.
 */
package ca.cyletra.android.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import ca.cyletra.aggregate.AggregateItem
import ca.cyletra.android.data.entities.BucketStandalone
import ca.cyletra.android.data.entities.Screen
import ca.cyletra.android.data.entities.ScreenWithBuckets

@Dao
abstract class ScreenWithBucketsDao {

    /**
     * A transaction, so the screen row and its related bucket rows are read as one consistent
     * snapshot.
     */
    @Transaction
    @Query("SELECT * FROM screens WHERE name = :name")
    abstract fun queryByName(name: String): LiveData<ScreenWithBuckets>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertScreen(screen: Screen)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertBucketStandalones(buckets: List<BucketStandalone>)

    @Update
    abstract fun updateBucketStandalones(buckets: List<BucketStandalone>)

    /**
     * The screen and its buckets are written in one transaction.
     */
    @Transaction
    open fun insert(screenWithBuckets: ScreenWithBuckets) {
        insertScreen(screenWithBuckets.screen)
        deleteBucketStandalones(screenWithBuckets.screen.name)
        insertBucketStandalones(screenWithBuckets.buckets.map { it.bucketStandalone })
        // Items are cleared per screen for the same reason. insertItems uses Room's default abort
        // strategy, so a duplicate key throws and rolls back every write above.
        deleteItems(screenWithBuckets.screen.name)
        // Flattens the items of all buckets in bucket order, then item order within each bucket.
        insertItems(screenWithBuckets.buckets.flatMap { bucket -> bucket.lineupItems.map { it.aggregateItem } })
    }

    @Query("DELETE FROM bucket_standalones WHERE screenName = :screenName")
    abstract fun deleteBucketStandalones(screenName: String)

    @Query("DELETE FROM AggregateItem WHERE screenName = :screenName")
    abstract fun deleteItems(screenName: String)

    @Insert
    abstract fun insertItems(items: List<AggregateItem>)

    /**
     * The items of a screen's buckets, each under its bucket's request name (subscreenName).
     */
    @Query("SELECT * FROM AggregateItem WHERE screenName = :screenName ORDER BY localId")
    abstract fun queryItems(screenName: String): List<AggregateItem>

    @Query("DELETE FROM screens")
    abstract suspend fun deleteAllScreens()

    @Query("DELETE FROM bucket_standalones")
    abstract suspend fun deleteAllBucketStandalones()
}
