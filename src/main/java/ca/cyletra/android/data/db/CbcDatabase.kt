/*
 * Room database for the aggregate items and categories, saved states, deep-link lineups, screens
 * and buckets, continuous stories, alerts and section items, with one DAO getter per area. Callers
 * reach it through getInstance, which builds one instance lazily under a lock on the companion.
 * Destructive fallback means a schema change without a migration wipes every table instead of
 * failing to open.
 */
package ca.cyletra.android.data.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import ca.cyletra.aggregate.AggregateItem
import ca.cyletra.aggregate.Category
import ca.cyletra.aggregate.CategoryDao
import ca.cyletra.aggregate.ContinuousStories
import ca.cyletra.android.core.CbcApplication
import ca.cyletra.android.data.entities.BucketStandalone
import ca.cyletra.android.data.entities.ContentState
import ca.cyletra.android.data.entities.DeepLinkLineup
import ca.cyletra.android.data.entities.Screen
import ca.cyletra.android.lineup.LineupItemDao
import ca.cyletra.android.model.Alert
import ca.cyletra.android.sections.SectionItem
import ca.cyletra.android.sections.SectionItemDao

@Database(
    entities = [
        AggregateItem::class,
        Category::class,
        ContentState::class,
        DeepLinkLineup::class,
        Screen::class,
        BucketStandalone::class,
        ContinuousStories::class,
        Alert::class,
        SectionItem::class,
    ],
    version = 1,
    exportSchema = false
)
abstract class CbcDatabase : RoomDatabase() {
    abstract fun lineupItemDao(): LineupItemDao
    abstract fun categoryDao(): CategoryDao
    abstract fun contentStateDao(): ContentStateDao
    abstract fun deepLinkLineupDao(): DeepLinkLineupDao
    abstract fun screenWithBucketsDao(): ScreenWithBucketsDao
    abstract fun continuousStoryDao(): ContinuousStoryDao
    abstract fun alertDao(): AlertDao
    abstract fun sectionItemDao(): SectionItemDao

    /**
     * The older DAO of the deep-link lineups table, kept with its committed implementation
     * (it is not one of the DAOs above, so Room generates nothing for it).
     */
    private val deepLinkLineupDAO by lazy { DeepLinkLineupDAO_Impl(this) }

    /**
     * Returns the same lazily built implementation on every call; it is created on first use
     * against this database.
     */
    fun deepLinkLineupDAO(): DeepLinkLineupDAO = deepLinkLineupDAO

    companion object {
        /**
         * Room resolves this name in the app's database directory; a new name opens a new, empty
         * database.
         */
        private const val DATABASE_NAME = "cbc.db"

        /**
         * Volatile so a thread that skips the synchronized block still sees the instance another
         * thread fully built and published.
         */
        @Volatile
        private var instance: CbcDatabase? = null

        /**
         * One database per process, opened on the application context.
         */
        @JvmStatic
        fun getInstance(): CbcDatabase =
            instance ?: synchronized(this) {
                // Checked again inside the lock, because another thread may have built the
                // database while this one waited.
                instance ?: Room.databaseBuilder(CbcApplication.context, CbcDatabase::class.java, DATABASE_NAME)
                    .fallbackToDestructiveMigration()
                    // RouterActivity and RemoteConfigViewModel read deep-link lineups on the
                    // caller's thread.
                    .allowMainThreadQueries()
                    .build()
                    .also { instance = it }
            }
    }
}
