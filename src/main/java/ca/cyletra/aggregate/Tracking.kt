/*
 * Holds six string tracking labels that Moshi reads and writes through a generated adapter and
 * that Android passes between components as a Parcelable. Builder takes the first two labels up
 * front and turns any subsection left unset into an empty string, so a built instance never has
 * null fields. writeToParcel writes the fields in declaration order, and Creator reads them back
 * in that same order, so the two must change together.
 */
package ca.cyletra.aggregate

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Tracking(
    val contentarea: String,
    val contenttype: String,
    val subsection1: String,
    val subsection2: String,
    val subsection3: String,
    val subsection4: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // A Parcel stores no field names, so this order must match the reads in
        // Creator.createFromParcel exactly.
        out.writeString(contentarea)
        out.writeString(contenttype)
        out.writeString(subsection1)
        out.writeString(subsection2)
        out.writeString(subsection3)
        out.writeString(subsection4)
    }

    class Builder(
        private val contentarea: String,
        private val contenttype: String
    ) {
        private var subsection1: String? = null
        private var subsection2: String? = null
        private var subsection3: String? = null
        private var subsection4: String? = null

        /**
         * Each setter returns the same builder through also, so calls chain: Builder("news",
         * "story").subsection1("local").build() gives subsection2 to subsection4 as "".
         */
        fun subsection1(subsection1: String) = also { this.subsection1 = subsection1 }
        fun subsection2(subsection2: String) = also { this.subsection2 = subsection2 }
        fun subsection3(subsection3: String) = also { this.subsection3 = subsection3 }
        fun subsection4(subsection4: String) = also { this.subsection4 = subsection4 }
        fun build(): Tracking {
            return Tracking(
                contentarea = contentarea,
                contenttype = contenttype,
                subsection1 = this.subsection1 ?: "",
                subsection2 = this.subsection2 ?: "",
                subsection3 = this.subsection3 ?: "",
                subsection4 = this.subsection4 ?: ""
            )
        }
    }

    class Creator : Parcelable.Creator<Tracking> {
        override fun createFromParcel(parcel: Parcel): Tracking {
            // The assertion throws if the parcel holds null at this position; writeToParcel only
            // writes these non-null properties, so its output reads back cleanly.
            val contentarea = parcel.readString()!!
            val contenttype = parcel.readString()!!
            val subsection1 = parcel.readString()!!
            val subsection2 = parcel.readString()!!
            val subsection3 = parcel.readString()!!
            val subsection4 = parcel.readString()!!

            return Tracking(
                contentarea,
                contenttype,
                subsection1,
                subsection2,
                subsection3,
                subsection4
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Tracking>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Tracking> = Creator()
    }
}
