/*
 * Holds two optional Derivative entries, one of them read from the JSON key 16x9_620.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Derivatives(val square_620: Derivative?,
                       @Json(name = "16x9_620") val _16x9_620: Derivative?)
