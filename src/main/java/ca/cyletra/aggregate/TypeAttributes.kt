/*
 * Models item attributes read from JSON: only url and flag are required, every other property may
 * be null, and media alone can be reassigned.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TypeAttributes(
    val url: String,
    val flag: String,
    val imageLarge: String?,
    val imageSmall: String?,
    val mediaDuration: Int?,
    val mediaStreamType: String?,
    val components: Components?,
    val categories: List<Category>?,
    val contextualHeadlines: List<ContextualHeadline>?,
    var media: Media?,
    val image: ImageDetails?
)
