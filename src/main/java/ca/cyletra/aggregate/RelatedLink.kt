/*
 * Models a related link component with a type, a headline and an optional embedded item.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RelatedLink(
    override val type: String,
    val localheadline: String,
    val item: EmbeddedPolopolyContent?
) : Component()
