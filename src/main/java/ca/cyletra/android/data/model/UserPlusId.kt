/*
 * Wraps the list read from "cbc:cbc_plus_id" and exposes its first entry.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserPlusId(
    @Json(name = "cbc:cbc_plus_id") val cbcPlusIds: List<String>?
) {
    /**
     * Null only for a null list; first() throws on an empty one.
     */
    val cbcPlusId: String?
        get() = cbcPlusIds?.first()
}
