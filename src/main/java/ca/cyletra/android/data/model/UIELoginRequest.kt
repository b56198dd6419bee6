/*
 * Login request body whose ids list is required and whose context defaults to a fresh UIEContext.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UIELoginRequest(
    @Json(name = "@context") val context: UIEContext = UIEContext(),
    @Json(name = "cbc:loginradius_id") val ids: List<String>
)
