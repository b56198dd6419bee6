/*
 * Maps a GraphQL content item into a RouterGqlModel of type, url, embedTypes and sourceId, with
 * each null replaced by an empty string. parse wraps parseGql's result in a list, while
 * parseNotification and parseStory always return null. A missing content item or any exception is
 * logged through printLogger along with the input serialized by Gson. After that, parseGql returns
 * null.
 */
package ca.cyletra.android.data.parser

import android.content.ContentValues
import ca.cyletra.android.data.model.gql.BaseGqlModel
import ca.cyletra.android.data.model.gql.RouterGqlModel
import ca.cyletra.android.model.gqlstory.GqlBaseModel
import ca.cyletra.android.model.gqlstory.StoryContentItem
import ca.cyletra.android.utils.TAG
import ca.cyletra.logging.Logger
import com.google.gson.Gson
import org.koin.java.KoinJavaComponent

class GqlParserRouterStrategyImpl : IGqlParserStrategy {
    private val logger: Logger = KoinJavaComponent.get(Logger::class.java)
    override suspend fun parse(
        inputModel: GqlBaseModel<StoryContentItem>?,
        contentId: String?
    ): ArrayList<BaseGqlModel> {
        // An empty list comes back when parseGql returns null, so the list never holds a null.
        return parseGql(inputModel, contentId)?.let { arrayListOf(it) } ?: arrayListOf()
    }

    override suspend fun parseGql(
        inputModel: GqlBaseModel<StoryContentItem>?,
        contentId: String?
    ): BaseGqlModel? {
        try {
            // The return inside let leaves parseGql at once; the run block only executes when the
            // chain is null.
            inputModel?.data?.contentItem?.let { routerDataItem ->
                return RouterGqlModel(
                    routerDataItem.type ?: "",
                    routerDataItem.url ?: "",
                    routerDataItem.embedTypes ?: "",
                    routerDataItem.sourceId ?: ""
                )
            } ?: kotlin.run {
                printLogger(contentId, inputModel)
            }
        } catch (e: Exception) {
            // The caught exception itself is not logged; this path writes the same message as the
            // missing-item case.
            printLogger(contentId, inputModel)
        }
        return null
    }

    /**
     * Builds the error text once and uses it both as the log message and as the prefix of the
     * Throwable's message.
     */
    private fun printLogger(contentId:String?,inputModel: GqlBaseModel<StoryContentItem>?) {
        "Failed to fetch $contentId in router".let { errorText ->
            logger.e(
                TAG,
                errorText,
                Throwable("$errorText. Response received from backend is ${Gson().toJson(inputModel)} ")
            )
        }
    }

    override fun parseNotification(
        inputModel: GqlBaseModel<StoryContentItem>?,
        contentId: String?
    ): BaseGqlModel? {
        return null
    }

    override suspend fun parseStory(contentId: String?): ArrayList<ContentValues>? {
        return null
    }
}
