/*
 * Image content item carrying derivatives, a credit and a switch for using the original image.
 */
package ca.cyletra.android.aggregate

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
     * Always null: images carry no embed types.
     */
    override val embedTypes: String?
        get() = null
}
