/*
 * Models an image entry of aggregate content, with Moshi generating the JSON adapter for its nine
 * constructor fields.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AggregateImage(
    override val id: String,
    override val type: String,
    override val title: String?,
    override val sourceId: String?,
    override val source: String?,
    override val url: String?,
    val derivatives: Derivatives,
    val credit: String,
    val useOriginalImage: Boolean,
) : AggregateContent {
    /**
     * Always null for images, whatever the input held.
     */
    override val embedTypes: String?
        get() = null
}
