/*
 * Pairs two optional AspectDetails, stored under the JSON keys ratio16x9 and ratio1x1.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Aspects(
    val ratio16x9: AspectDetails?,
    val ratio1x1: AspectDetails?
)
