/*
 * Holds optional name and type strings, mapped by Gson to the keys "name" and "type".
 */
package ca.cyletra.android.model

import com.google.gson.annotations.SerializedName

data class Tags(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("type")
    var type: String? = null
)
