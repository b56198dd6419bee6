/*
 * A media item's text, ids, image, playable URL and duration (both required), with both
 * BaseGqlModel ads-processing flags set true.
 */
package ca.cyletra.android.data.model.gql

data class MediaItemModel(
    val type: String?,
    val headline: String?,
    val description: String?,
    val mediaId: String?,
    val imageUrl: String?,
    val sourceId: String?,
    val mediaDuration: String,
    val mediaUrl: String,
    val contentId: String?,
    val onLiveTime: Long?,
    val streamType: String?
) : BaseGqlModel(isIncludedInAdsProcessing = true, isCompactedInAdsProcessing = true)
