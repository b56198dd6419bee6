/*
 * Gson-mapped text track with mutable, nullable kind, label and src fields, all defaulting to
 * null.
 */
package ca.cyletra.android.model

import com.google.gson.annotations.SerializedName

data class TextTracks(
        @SerializedName("kind")
        var kind: String? = null,
        @SerializedName("label")
        var label: String? = null,
        @SerializedName("src")
        var src: String? = null
)
