/*
 * A Component subtype that carries a required type string and the bullet's text.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BulletPoint(
    override val type: String,
    val text: String,
) : Component()
