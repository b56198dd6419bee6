/*
 * Gson model whose name property is read from the JSON "path" key.
 */
package ca.cyletra.android.model

import com.google.gson.annotations.SerializedName

data class Concepts (
        @SerializedName("path")
        var name: String? = null,
        @SerializedName("type")
        var type: String? = null
)
