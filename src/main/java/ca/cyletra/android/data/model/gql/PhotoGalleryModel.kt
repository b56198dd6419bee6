/*
 * One gallery photo's text, credit and two picture URLs, all nullable.
 */
package ca.cyletra.android.data.model.gql

data class PhotoGalleryModel(
    val sourceId: String?,
    val headline: String?,
    val description: String?,
    val credit: String?,
    val picUrl: String?,
    val bigPicUrl: String?
) : BaseGqlModel()
