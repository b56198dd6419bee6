/*
 * Optional, mutable key and type pair mapped by Gson.
 */
package ca.cyletra.android.model

import com.google.gson.annotations.SerializedName

data class Assets(
    @SerializedName("key")
    var key: String? = null,

    @SerializedName("type")
    var type: String? = null,

)
