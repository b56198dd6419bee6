package ca.cyletra.android.data.db

import ca.cyletra.android.lineup.LineupItemDao
import java.util.concurrent.atomic.AtomicBoolean

class SessionCacheContentFlush(
    private val lineupItemDao: LineupItemDao,
    private val screenWithBucketsDao: ScreenWithBucketsDao,
) {
    private val canFlushCache = AtomicBoolean(true)

    suspend fun maybeFlushCache(): Boolean {
        // getAndSet lets only the first call on this instance flush, even with concurrent callers;
        // every later call returns false without touching the DAOs.
        return if (canFlushCache.getAndSet(false)) {
            screenWithBucketsDao.deleteAllScreens()
            screenWithBucketsDao.deleteAllBucketStandalones()
            // Lineup items of the "saved" screen are kept, so saved content survives the flush.
            lineupItemDao.deleteAllScreensExcept("saved")
            true
        } else {
            false
        }
    }

    /**
     * Called as screens are fetched from the network: the first fetch of the session flushes the
     * content cached by earlier sessions.
     */
    suspend fun updateLastFetched() {
        maybeFlushCache()
    }
}
