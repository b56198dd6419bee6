/*
 * Wraps the list read from "cbc:cbc_visitor_id" and exposes its first entry.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserData(
    @Json(name = "cbc:cbc_visitor_id") val cbcVisitorIds: List<String>?
) {
    /**
     * Null only for a null list; first() throws on an empty one.
     */
    val cbcVisitorId: String?
        get() = cbcVisitorIds?.first()
}
