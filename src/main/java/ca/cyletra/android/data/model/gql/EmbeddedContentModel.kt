package ca.cyletra.android.data.model.gql

/**
 * One embed of a story body; only the fields of its type are set.
 */
data class EmbeddedContentModel(
    val type: String,
    val introText: String,
    val datawrapperEmbedCode: String? = null,
    val id: String? = null,
    val datawrapperTitle: String? = null,
    val url: String? = null,
    val youtubeVideoId: String? = null,
    val twitterTweet: String? = null,
    val twitterUser: String? = null,
    val documentTitle: String? = null,
    val documentUrl: String? = null,
    val documentNumber: String? = null
) : BaseGqlModel(isIncludedInAdsProcessing = true, isCompactedInAdsProcessing = true)
