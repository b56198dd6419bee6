package ca.cyletra.aggregate

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Update

/**
 * A Data Access Object interface with coroutine suspending versions
 * of the different DAO methods.
 */
interface BaseDaoSuspending <in T> {

    /**
     * Insert an `Entity` in the associated database table.
     *
     * @param obj the `Entity` to be inserted in the database.
     *
     * @return The SQLite row id or -1, if Entity could not be inserted.
     */
    @Insert
    suspend fun insert (obj: T): Long

    /**
     * Insert a list of `Entity` ones in the associated database table.
     *
     * @param obj the `Entity`s to be inserted in the database.
     *
     * @return The SQLite row ids or -1, if Entity could not be inserted.
     */
    @Insert
    suspend fun insert (obj: List<T>): List<Long>

    /**
     * Update an `Entity` ones in the associated database table.
     *
     * @param obj the `Entity` to be updated in the database.
     *
     * @return the number of updated Entities, either 1 or 0.
     */
    @Update
    suspend fun update(obj: T): Int

    /**
     * Update a list of `Entity` ones in the associated database table.
     *
     * @param obj the `Entity`s to be updated in the database.
     *
     * @return the number of updated Entities.
     */
    @Update
    suspend fun update(obj: List<T>): Int

    /**
     * Delete an `Entity` in the associated database table.
     *
     * @param obj the `Entity` to be deleted in the database.
     *
     * @return the number of deleted Entities, either 1 or 0.
     */
    @Delete
    suspend fun delete(obj: T): Int

    /**
     * Delete a list of `Entity` ones in the associated database table.
     *
     * @param obj list of the `Entity` to be deleted in the database.
     *
     * @return the number of deleted Entities.
     */
    @Delete
    suspend fun delete(obj: List<T>) : Int
}
