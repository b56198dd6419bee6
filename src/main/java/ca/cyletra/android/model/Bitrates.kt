/*
 * Holds one bitrate entry parsed by Gson; every field is nullable and defaults to null, so keys
 * absent from the JSON stay null.
 */
package ca.cyletra.android.model

import com.google.gson.annotations.SerializedName

data class Bitrates (
        @SerializedName("bitrate")
        var bitrate: Int? = null,
        @SerializedName("width")
        var width: Int? = null,
        @SerializedName("height")
        var height: Int? = null,
        @SerializedName("lines")
        var lines: String? = null,
        @SerializedName("param")
        var param: String? = null,
        @SerializedName("max")
        var max: Int? = null
)
