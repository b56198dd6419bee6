/*
 * Room row for a deep-link lineup that can also be passed through an Android Parcel, written and
 * read back field by field in declaration order.
 */
package ca.cyletra.android.data.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "deep_link_lineups")
data class DeepLinkLineup(
    @PrimaryKey val id: Int,
    val name: String,
    val fileUrl: String?,
    val orderLineupId: String,
    val slug: String?,
    val path: String,
    val type: String,
    val subSection1: String,
    val subSection2: String,
    val subSection3: String,
    val subSection4: String,
    val contentArea: String,
    val contentType:String
) : Parcelable {
    /**
     * Reads values in exactly the order that writeToParcel writes them, so a change to one must be
     * matched in the other; the !! reads throw if a parcel holds null for a non-null field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(fileUrl)
        parcel.writeString(orderLineupId)
        parcel.writeString(slug)
        parcel.writeString(path)
        parcel.writeString(type)
        parcel.writeString(subSection1)
        parcel.writeString(subSection2)
        parcel.writeString(subSection3)
        parcel.writeString(subSection4)
        parcel.writeString(contentArea)
        parcel.writeString(contentType)
    }

    /**
     * Returns 0 because writeToParcel writes only an int and strings, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's Parcelable lookup finds it; newArray returns an all-null array of
     * the given size for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<DeepLinkLineup> {
        override fun createFromParcel(parcel: Parcel): DeepLinkLineup {
            return DeepLinkLineup(parcel)
        }

        override fun newArray(size: Int): Array<DeepLinkLineup?> {
            return arrayOfNulls(size)
        }
    }
}
