/*
 * A Room table row that Moshi also maps to JSON; Room generates localId, and the fields of
 * Metadata become columns of this same row.
 */
package ca.cyletra.aggregate

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass

@Entity
@JsonClass(generateAdapter = true)
data class Category(
    @PrimaryKey(autoGenerate = true) val localId: Int=0,
    val set: String?=null,

    val id: Int,

    val name: String,

    val slug: String,

    val image: String?,

    @Embedded val metadata: Metadata


)
