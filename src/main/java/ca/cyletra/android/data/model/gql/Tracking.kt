package ca.cyletra.android.data.model.gql

/**
 * Analytics fields of a story; keywords is the tags and concepts as JSON.
 */
data class Tracking(
    val contentArea: String?,
    val platformName: String?,
    val articleId: String?,
    val subSection1: String?,
    val subSection2: String?,
    val subSection3: String?,
    val title: String?,
    val url: String?,
    val keywords: String,
    val updatedAt: Long?,
    val publishedAt: Long?,
    val authors: String
) : BaseGqlModel()
