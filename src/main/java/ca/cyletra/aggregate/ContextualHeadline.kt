/*
 * Holds a headline with its lineup slug and an optional context id.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContextualHeadline (val contextId: String?,
                               val contextualLineupSlug: String,
                               val headline: String)
