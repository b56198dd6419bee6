/*
 * Holds a document's metadata as read from JSON and lets it pass between Android components as a
 * Parcelable.
 */
package ca.cyletra.android.documentcloud.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DocumentCloud(
    val id: String,
    val title: String,
    @Json(name = "page_count")
    val pageCount: Int,
    @Json(name = "asset_url")
    val assetUrl: String,
    val slug: String
) : Parcelable {
    /**
     * No slash is added after assetUrl, so assetUrl must end with one; with assetUrl "A/", id "7"
     * and slug "s" the result is "A/documents/7/s.pdf".
     */
    val pdfUrl: String
        get() = "$assetUrl${"documents"}/$id/$slug.pdf"

    /**
     * Reads the fields in exactly the order writeToParcel writes them, and a null string in the
     * parcel throws at the !! check.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeInt(pageCount)
        parcel.writeString(assetUrl)
        parcel.writeString(slug)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DocumentCloud> {
        override fun createFromParcel(parcel: Parcel): DocumentCloud {
            return DocumentCloud(parcel)
        }

        override fun newArray(size: Int): Array<DocumentCloud?> {
            return arrayOfNulls(size)
        }
    }
}
