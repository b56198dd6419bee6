/*
 * Holds the optional error message parsed from a response body.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DalResponse(
    val error: String?
)
