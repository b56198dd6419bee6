/*
 * Turns a story GraphQL response into a single notification model. parseNotification reads the
 * content item and picks a stream type. It takes the content area and platform name from the
 * interface's parseTracking and looks up a default drawable id through NotificationUtils. parse
 * and parseGql both delegate to it, and parse wraps the result in a list. A missing content item
 * or any exception is logged and yields null, and parseStory always returns null.
 */
package ca.cyletra.android.data.parser

import android.content.ContentValues
import ca.cyletra.android.data.model.gql.BaseGqlModel
import ca.cyletra.android.data.model.gql.NotificationGqlModel
import ca.cyletra.android.model.gqlstory.GqlBaseModel
import ca.cyletra.android.model.gqlstory.StoryContentItem
import ca.cyletra.android.utils.NotificationUtils
import ca.cyletra.android.utils.TAG
import ca.cyletra.logging.Logger
import com.google.gson.Gson
import org.koin.java.KoinJavaComponent

class GqlParserNotificationStrategyImpl : IGqlParserStrategy {
    /**
     * The logger is fetched from Koin when the object is built, so a Logger must be registered
     * before this class is created.
     */
    private val logger: Logger = KoinJavaComponent.get(Logger::class.java)
    override suspend fun parse(
        inputModel: GqlBaseModel<StoryContentItem>?,
        contentId: String?
    ): ArrayList<BaseGqlModel> {
        // When parseNotification returns null the list is empty; otherwise it holds exactly one
        // model.
        return parseNotification(inputModel, contentId)?.let { arrayListOf<BaseGqlModel>(it) }
            ?: arrayListOf()
    }

    /**
     * Gives the same result as parseNotification, so both the suspend path and the plain path
     * produce identical models.
     */
    override suspend fun parseGql(
        inputModel: GqlBaseModel<StoryContentItem>?,
        contentId: String?,
    ): NotificationGqlModel? {
        return parseNotification(inputModel, contentId)
    }

    override fun parseNotification(
        inputModel: GqlBaseModel<StoryContentItem>?,
        contentId: String?
    ): NotificationGqlModel? {
        try {
            inputModel?.data?.contentItem?.let { storyContentItem ->
                val type = storyContentItem.type
                // The elvis applies to the whole if-expression. Type "MEDIA" with mediaStreamType
                // "video" gives "video", and type "article" gives "article". Type "media" with a
                // null mediaStreamType, or a null type, gives "".
                val mediaStreamType = if (type.isNullOrEmpty().not() && type.equals(
                        "media",
                        true
                    )
                ) {
                    storyContentItem.mediaStreamType
                } else {
                    type
                } ?: ""
                val title = storyContentItem.title
                // Destructures the Tracking built by parseTracking; its keywords, authors and
                // other fields are not used by this model.
                val (contentArea, platformName) = parseTracking(storyContentItem)
                val shortDescription = storyContentItem.description
                val url = storyContentItem.url
                val deck = storyContentItem.deck
                // Falls back to an empty string when image, aspects, ratio16x9 or url is null.
                val storyImageUrl = storyContentItem.image?.aspects?.ratio16x9?.url ?: ""
                // The default image depends on the resolved stream type, so it must be computed
                // after mediaStreamType; anything this lookup throws lands in the catch below.
                val defaultImageId =
                    NotificationUtils.getImageDescription(mediaStreamType).getInt("DRAWABLE_ID")
                return NotificationGqlModel(
                    type,
                    mediaStreamType,
                    title,
                    contentArea,
                    platformName,
                    shortDescription,
                    url,
                    storyImageUrl,
                    deck,
                    defaultImageId
                )
            } ?: run {
                // Runs when inputModel, data or contentItem is null; the whole input is serialized
                // with Gson into the Throwable so the raw response appears in the log, and control
                // then falls through to return null.
                logger.e(
                    TAG,
                    "Failed to fetch notification details on $contentId.",
                    Throwable("Failed to fetch notification details on $contentId. Response received from server ${Gson().toJson(inputModel)}")
                )
            }
        } catch (e: Exception) {
            // Only the exception message is kept, not its stack trace.
            logger.e(
                TAG,
                "Failed to parse notification details on $contentId.",
                Throwable("Failed to parse notification details on $contentId. Caused by ${e.message}")
            )
        }
        return null
    }

    /**
     * This strategy produces no story rows.
     */
    override suspend fun parseStory(contentId: String?): ArrayList<ContentValues>? {
        return null
    }
}
