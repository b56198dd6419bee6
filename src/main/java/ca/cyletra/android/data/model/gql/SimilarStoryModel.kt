/*
 * Required headline, URL, type and subtype, optional media id and embed types; both ads-processing
 * flags true.
 */
package ca.cyletra.android.data.model.gql

data class SimilarStoryModel(
    val headline: String,
    val url: String,
    val type: String,
    val subType: String,
    val mediaId: String?,
    val embedTypes: String?
) : BaseGqlModel(isIncludedInAdsProcessing = true, isCompactedInAdsProcessing = true)
