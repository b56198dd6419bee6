/*
 * Holds a width, height and file URL read from JSON.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Derivative(val w: Int,
                      val h: Int,
                      val fileurl: String)
