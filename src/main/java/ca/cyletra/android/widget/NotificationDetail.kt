/*
 * Holds the fields of a notification's story, filled either from a GraphQL model or from a JSON
 * document downloaded by story id. Both factories fall back to an instance with null strings, an
 * empty contentType and a drawableId of -1 when the id is missing or no model or usable response
 * results. The JSON path reads top-level keys and a tracking object. It then uses an image
 * configuration, looked up by media type, to find the image and description nodes. All setters are
 * private, so an instance does not change after construction.
 */
package ca.cyletra.android.widget

import android.text.TextUtils

import ca.cyletra.android.R
import ca.cyletra.android.core.CbcApplication
import ca.cyletra.android.data.handler.GqlRepository
import ca.cyletra.android.data.helper.RetrofitHelper
import ca.cyletra.android.data.model.gql.NotificationGqlModel
import ca.cyletra.android.data.parser.GqlParserNotificationStrategyImpl
import ca.cyletra.android.utils.Network
import ca.cyletra.android.utils.NotificationUtils
import ca.cyletra.logging.Logger

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper

import kotlin.jvm.JvmStatic

import org.koin.java.KoinJavaComponent

class NotificationDetail private constructor() {
    var type: String? = null
        private set
    var mediaType: String? = null
        private set
    var shareTitle: String? = null
        private set
    var contentArea: String? = null
        private set
    var shareSummary: String? = null
        private set
    var shareUrl: String? = null
        private set
    var headlineImgUrl: String? = null
        private set
    var contentDescription: String? = null
        private set
    /**
     * Empty rather than null when absent, unlike the other text fields.
     */
    var contentType = ""
        private set
    /**
     * -1 means no drawable was set.
     */
    var drawableId = -1
        private set

    private constructor(notificationGqlModel: NotificationGqlModel) : this() {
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

    private constructor(response: String?) : this() {
        // Reads the whole response into a Jackson tree; a malformed document throws, and
        // buildFromStoryId catches it.
        val root = ObjectMapper().readTree(response)
        type = getTextValue(root, "type")
        // Media stories use the finer mediatype key. Any other type is copied as the media type,
        // so type "story" gives mediaType "story".
        mediaType =
            if (!TextUtils.isEmpty(type) && type.equals("media", ignoreCase = true)) {
                getTextValue(root, "mediatype")
            } else {
                type
            }
        // Prefers shareheadline and falls back to originalheadline when shareheadline is empty.
        shareTitle =
            if (!TextUtils.isEmpty(getTextValue(root, "shareheadline"))) {
                getTextValue(root, "shareheadline")
            } else {
                getTextValue(root, "originalheadline")
            }

        // parse contentarea from tracking
        val tracking = root.at("/tracking")
        contentArea = getTextValue(tracking, "contentarea")
        contentType = getTextValue(tracking, "contenttype") ?: ""
        shareSummary = getTextValue(root, "summary")
        shareUrl = getTextValue(root, "url")

        // parse headlineimageurl path
        val mediaTypeConfig = NotificationUtils.getImageDescription(mediaType)
        // Without a configuration for this media type, the image URL, description and drawable
        // keep their defaults.
        mediaTypeConfig?.let {
            headlineImgUrl = mediaTypeConfig.getString("IMAGE_PATH")?.let {
                // The key named by IMAGE_PATH locates the image URL, whose size token is swapped:
                // ".../original_220/a.jpg" becomes ".../16x9_620/a.jpg".
                getTextValue(root, it)?.replace("original_220", "16x9_620") ?: ""
            }
            contentDescription = mediaTypeConfig.getString("SUMMARY_NODE")?.let {
                getTextValue(root, it)
            }
            drawableId = mediaTypeConfig.getInt("DRAWABLE_ID")
        }
    }

    /**
     * The key becomes a JSON Pointer, so a plain key reads a direct child of the given node.
     */
    private fun getTextValue(root: JsonNode, key: String): String? = root.at("/$key").asText()

    companion object {
        @JvmStatic
        fun buildFromStoryIdGql(storyId: String?): NotificationDetail {
            if (storyId != null) {
                val notificationGqlModel: NotificationGqlModel? = GqlRepository(
                    GqlParserNotificationStrategyImpl(),
                    null,
                    RetrofitHelper.getGraphQlServiceNew(CbcApplication.getContext()),
                    KoinJavaComponent.get(Logger::class.java)
                ).parseNotification(
                    null,
                    storyId
                ) as? NotificationGqlModel
                if (notificationGqlModel != null) {
                    return NotificationDetail(notificationGqlModel)
                }
            }
            return NotificationDetail()
        }

        @JvmStatic
        fun buildFromStoryId(storyId: String?): NotificationDetail {
            var response = ""
            if (!TextUtils.isEmpty(storyId)) {
                // The story URL is the base URL resource, then "/", then the id. If the download
                // throws, response stays empty.
                val url = CbcApplication.getContext().getString(R.string.url_base_polopoly) + "/" + storyId
                try {
                    response = Network.downloadString(url) // Polopoly doc
                } catch (e: Exception) {
                    e.printStackTrace()
                    NotificationDetail()
                }
            }
            return try {
                // An empty response is turned into an exception so that it shares the
                // empty-instance fallback with parse errors.
                if (TextUtils.isEmpty(response)) throw Exception("Response Empty")
                if (response != null) NotificationDetail(response) else NotificationDetail()
            } catch (e: Exception) {
                NotificationDetail()
            }
        }
    }
}
