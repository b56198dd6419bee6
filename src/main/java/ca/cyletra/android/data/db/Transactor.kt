/*
 * Runs work in a Room transaction, either as a suspending block or as a blocking Runnable.
 */
package ca.cyletra.android.data.db

import androidx.room.RoomDatabase
import androidx.room.withTransaction

class Transactor(
    private val database: RoomDatabase
) {
    suspend fun <R> withTransaction(block: suspend () -> R): R {
        return database.withTransaction(block)
    }

    /**
     * Blocks the calling thread until the transaction ends.
     */
    fun runInTransaction(runnable: Runnable) {
        database.runInTransaction(runnable)
    }
}
