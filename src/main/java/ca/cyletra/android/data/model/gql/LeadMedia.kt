package ca.cyletra.android.data.model.gql

/**
 * The image or media item at the top of a story. type is the view type ("image", "media",
 * "photogallery"); subType keeps the raw content type.
 */
data class LeadMedia(
    val sourceId: String,
    val type: String,
    val subType: String? = null,
    val mediaStreamType: String? = null,
    val thumbnailUrl: String?,
    val mediaUrl: String,
    val durationText: String? = null,
    val mediaId: String? = null,
    val flag: String?,
    val onLiveTime: Long? = null,
    val credit: String? = null,
    val description: String? = null
) : BaseGqlModel()
