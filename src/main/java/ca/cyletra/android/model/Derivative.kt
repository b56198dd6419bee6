package ca.cyletra.android.model

import com.google.gson.annotations.SerializedName

/**
 * One rendition of an image, read with Gson; every field has a default so Image can start empty.
 */
data class Derivative(
    @SerializedName("w") var w: Int = 0,
    @SerializedName("h") var h: Int = 0,
    @SerializedName("fileurl") var fileurl: String? = null
)
