package ca.cyletra.android.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of the alerts settings list: an alert the user can subscribe to (type "alert") or a
 * section header (type "header"). tag is what push subscriptions use.
 */
@Entity(tableName = "alerts")
data class Alert(
    @PrimaryKey val id: String,
    val name: String?,
    val tag: String,
    val type: String,
    var isChecked: Boolean = false
)
