/*
 * Holds two optional image derivatives; @Json maps the JSON key "16x9_620" because Kotlin names
 * cannot start with digits.
 */
package ca.cyletra.android.aggregate

import com.squareup.moshi.Json

data class Derivatives(
    val square_620: Derivative?,
    @Json(name = "16x9_620") val _16x9_620: Derivative?
)
