/*
 * Model of a background that Moshi reads from JSON and that can travel in a Parcel. It holds a
 * type that defaults to "Color", a value for each theme, and optional image, tint, scale and
 * corner radius fields. writeToParcel and CREATOR must handle the fields in the same order; an int
 * presence flag comes before cornerRadius so that null survives the round trip.
 */
package ca.cyletra.android.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi finds BackgroundJsonAdapter in this package by its name.
 */
@JsonClass(generateAdapter = true)
data class Background(
    val type: String = "Color",
    val lightTheme: String?,
    val darkTheme: String?,
    val localImage: String?,
    val chevronImageTint: String?,
    val scaleType: String?,
    val cornerRadius: Int?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(lightTheme)
        parcel.writeString(darkTheme)
        parcel.writeString(localImage)
        parcel.writeString(chevronImageTint)
        parcel.writeString(scaleType)
        // A presence flag precedes the optional corner radius
        if (cornerRadius == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cornerRadius)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Shared fallback instance: both theme values are the same string, and image, tint, scale
         * and radius are all null.
         */
        @JvmStatic
        val DEFAULT = Background("Color", "#00000000", "#00000000", null, null, null, null)
        @JvmField
        val CREATOR = object : Parcelable.Creator<Background> {
            override fun createFromParcel(parcel: Parcel): Background {
                // Reads the fields in exactly the order they were written; type uses !! because
                // writeToParcel writes the non-null type first.
                return Background(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Background?> {
                return arrayOfNulls(size)
            }
        }
    }
}
