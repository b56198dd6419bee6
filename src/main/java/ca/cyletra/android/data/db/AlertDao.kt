/*
 * Room access to the alerts table: getAlerts emits the whole table as a Flow, deleteAll empties
 * it, and insert writes a batch, replacing rows whose keys already exist.
 */
package ca.cyletra.android.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import ca.cyletra.android.model.Alert

import kotlinx.coroutines.flow.Flow

@Dao
interface AlertDao {

    @Query("SELECT * FROM alerts")
    fun getAlerts(): Flow<List<Alert>>

    @Query("DELETE FROM alerts")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(alerts: List<Alert>)
}
