package ca.cyletra.android.data.model.gql

/**
 * What a push notification shows of a story; drawableId is the placeholder image for its type.
 */
data class NotificationGqlModel(
    val type: String?,
    val mediaType: String,
    val shareTitle: String?,
    val contentArea: String?,
    val contentType: String?,
    val shareSummary: String?,
    val shareUrl: String?,
    val headlineImgUrl: String,
    val contentDescription: String?,
    val drawableId: Int?
) : BaseGqlModel()
