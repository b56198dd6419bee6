/*
 * Immutable record pairing the w and h values with a file URL.
 */
package ca.cyletra.android.aggregate

data class Derivative(
    val w: Int,
    val h: Int,
    val fileurl: String
)
