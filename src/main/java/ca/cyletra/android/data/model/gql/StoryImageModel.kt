/*
 * An image with its required original URL, description and alt text, optional caption fields, and
 * both ads-processing flags set true.
 */
package ca.cyletra.android.data.model.gql

data class StoryImageModel(
    val url: String?,
    val originalUrl: String,
    val useOriginalImage: Boolean?,
    val description: String,
    val altText: String,
    val credit: String?,
    val localCaption: String?,
    val captionVisible: Boolean?
) : BaseGqlModel(isIncludedInAdsProcessing = true, isCompactedInAdsProcessing = true)
