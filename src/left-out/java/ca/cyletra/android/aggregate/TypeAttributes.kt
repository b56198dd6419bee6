/*
 * Requires url and flag; the image, media, component, category and headline fields are nullable,
 * so they may be absent.
 */
package ca.cyletra.android.aggregate

data class TypeAttributes(
    val url: String,
    val flag: String,
    val imageLarge: String?,
    val imageSmall: String?,
    val mediaDuration: Int?,
    val mediaStreamType: String?,
    val components: Components?,
    val categories: List<Category>?,
    val contextualHeadlines: List<ContextualHeadline>?
)
