/*
 * Holds one optional name, which Gson maps to the JSON key "name".
 */
package ca.cyletra.android.model

import com.google.gson.annotations.SerializedName

data class Sports(
    @SerializedName("name")
    var name: String? = null
)
