/*
 * Component subtype carrying a headline and optional embedded content, supplying the inherited
 * type property.
 */
package ca.cyletra.android.aggregate

import ca.cyletra.android.model.polopoly.EmbeddedPolopolyContent

data class RelatedLink(
    override val type: String,
    val localheadline: String,
    val content: EmbeddedPolopolyContent?
) : Component()
