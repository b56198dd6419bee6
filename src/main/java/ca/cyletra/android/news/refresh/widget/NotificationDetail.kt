/*
 * Holds the display and sharing details of a story for a push notification. buildFromStoryIdGql is
 * the entry point: given a story id it fetches a notification model through GqlRepository and
 * copies its fields, and without one it keeps the defaults. Another private constructor fills the
 * same fields from a raw JSON string. Properties are set only during construction.
 */
package ca.cyletra.android.news.refresh.widget

import android.text.TextUtils
import ca.cyletra.android.core.CbcApplication
import ca.cyletra.android.data.handler.GqlRepository
import ca.cyletra.android.data.helper.RetrofitHelper
import ca.cyletra.android.data.model.gql.BaseGqlModel
import ca.cyletra.android.data.model.gql.NotificationGqlModel
import ca.cyletra.android.data.parser.GqlParserNotificationStrategyImpl
import ca.cyletra.android.data.parser.IGqlParserStrategy
import ca.cyletra.android.utils.NotificationUtils
import ca.cyletra.logging.Logger
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import kotlin.jvm.JvmStatic
import org.koin.java.KoinJavaComponent

class NotificationDetail {
    /**
     * These are the defaults when nothing is found: an empty contentType and a drawableId of -1,
     * which the provider treats as no overlay icon.
     */
    private constructor() {
        contentType = ""
        drawableId = -1
    }

    /**
     * Content that is not a NotificationGqlModel, null included, leaves every field at its
     * default; a null contentType or drawableId from the model also falls back to the default.
     */
    private constructor(content: BaseGqlModel?) : this() {
        val notificationGqlModel = content as? NotificationGqlModel
        if (notificationGqlModel != null) {
            type = notificationGqlModel.type
            mediaType = notificationGqlModel.mediaType
            shareTitle = notificationGqlModel.shareTitle
            contentArea = notificationGqlModel.contentArea
            contentType = notificationGqlModel.contentType ?: ""
            shareSummary = notificationGqlModel.shareSummary
            shareUrl = notificationGqlModel.shareUrl
            headlineImgUrl = notificationGqlModel.headlineImgUrl
            contentDescription = notificationGqlModel.contentDescription
            drawableId = notificationGqlModel.drawableId ?: -1
        }
    }

    private constructor(response: String?) : this() {
        val root = ObjectMapper().readTree(response)
        type = getTextValue(root, "type")
        // Media items read their subtype from the mediatype key, matched without regard to case:
        // type Media reads mediatype, while type video is copied as is.
        mediaType = if (!TextUtils.isEmpty(type) && type.equals(
                "media",
                ignoreCase = true
            )
        ) getTextValue(root, "mediatype") else type
        // Uses the share headline when present, otherwise the original headline.
        shareTitle = if (!TextUtils.isEmpty(getTextValue(root, "shareheadline"))) getTextValue(
            root,
            "shareheadline"
        ) else getTextValue(root, "originalheadline")
        val trackingNode = root.at("/tracking")
        contentArea = getTextValue(trackingNode, "contentarea")
        contentType = getTextValue(trackingNode, "contenttype") ?: ""
        shareSummary = getTextValue(root, "summary")
        shareUrl = getTextValue(root, "url")
        val imageDescriptions = NotificationUtils.getImageDescription(mediaType)
        if (imageDescriptions != null) {
            val imagePath = imageDescriptions.getString("IMAGE_PATH")
            // The image path comes from the bundle for this media type, and the size segment is
            // rewritten, so .../original_220/a.jpg becomes .../16x9_620/a.jpg.
            headlineImgUrl =
                if (imagePath != null) getTextValue(root, imagePath)?.replace("original_220", "16x9_620")
                    ?: "" else null
            val summaryNode = imageDescriptions.getString("SUMMARY_NODE")
            contentDescription = if (summaryNode != null) getTextValue(root, summaryNode) else null
            drawableId = imageDescriptions.getInt("DRAWABLE_ID")
        }
    }

    /**
     * Reads the key as a JSON pointer path from the given node; a missing path yields Jackson's
     * missing node, whose text is empty, so this returns an empty string rather than null.
     */
    private fun getTextValue(root: JsonNode, key: String): String {
        return root.at("/$key").asText()
    }

    var type: String? = null
        private set
    var mediaType: String? = null
        private set
    var shareTitle: String? = null
        private set
    var contentArea: String? = null
        private set
    var contentType: String
        private set
    var shareSummary: String? = null
        private set
    var shareUrl: String? = null
        private set
    var headlineImgUrl: String? = null
        private set
    var contentDescription: String? = null
        private set
    var drawableId = -1
        private set

    companion object {
         @JvmStatic
         fun buildFromStoryIdGql(storyId: String?): NotificationDetail {
            return if (storyId != null) {
                val strategyImpl: IGqlParserStrategy = GqlParserNotificationStrategyImpl()
                val gqlService = RetrofitHelper.getGraphQlServiceNew(
                    CbcApplication.context)
                val logger: Logger = KoinJavaComponent.get(Logger::class.java)
                val modelContent =
                    GqlRepository(strategyImpl, gqlHandlerStrategy = null, gqlService, logger)
                        .parseNotification(
                            null,
                            storyId
                        )
                NotificationDetail(
                    modelContent
                )
            } else {
                NotificationDetail()
            }
        }
    }
}
