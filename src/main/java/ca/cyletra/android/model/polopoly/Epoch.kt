/*
 * Holds four timing fields as raw strings, without parsing them.
 */
package ca.cyletra.android.model.polopoly

data class Epoch(
    val ontime: String,
    val offtime: String,
    val lastupdate: String,
    val pubdate: String
)
