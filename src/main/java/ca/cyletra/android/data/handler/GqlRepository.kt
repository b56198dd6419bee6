/*
 * Fetches story details over GraphQL by content id, passes them to a parser strategy and, for list
 * results, to an optional handler strategy that produces the final ContentValues. The suspend
 * entry points fetch through the coroutine call, while parseNotification and parse use a blocking
 * RxJava call. A model or JSON string supplied by the caller skips the network request.
 */
package ca.cyletra.android.data.handler

import android.content.ContentValues

import ca.cyletra.android.data.model.gql.BaseGqlModel
import ca.cyletra.android.data.parser.IBaseGqlParser
import ca.cyletra.android.data.parser.IGqlParserStrategy
import ca.cyletra.android.data.service.GraphQlNewService
import ca.cyletra.android.data.service.StoryDetailsGraphQlRequest
import ca.cyletra.android.model.gqlstory.GqlBaseModel
import ca.cyletra.android.model.gqlstory.StoryContentItem
import ca.cyletra.android.utils.TAG
import ca.cyletra.android.utils.TextUtils
import ca.cyletra.logging.Logger

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.schedulers.Schedulers

import okhttp3.RequestBody

import kotlin.coroutines.cancellation.CancellationException

/**
 * When gqlHandlerStrategy is null, parseStory and parse return null even after the parser produced
 * stories.
 */
class GqlRepository constructor(
    private val gqlParserStrategy: @JvmSuppressWildcards IGqlParserStrategy,
    private val gqlHandlerStrategy: IGqlHandlerStrategy?,
    private val gqlService: GraphQlNewService,
    private val logger: Logger,
) : BaseFeedHandler,
    IBaseGqlParser {

    override suspend fun parseGql(
        inputModel: GqlBaseModel<StoryContentItem>?,
        contentId: String?
    ): BaseGqlModel? {
        // A null contentId yields null before any fetch, even when inputModel is supplied.
        if (contentId == null) return null
        val gqlData = inputModel ?: fetchGqlDataAsCoroutine(contentId)
        return gqlParserStrategy.parseGql(gqlData, contentId)
    }

    override suspend fun parseStory(contentId: String?): ArrayList<ContentValues>? {
        // A null contentId, or a fetch that returned null, ends here with null and the parser is
        // never called.
        val gqlData = contentId?.let { fetchGqlDataAsCoroutine(it) } ?: return null
        val stories = gqlParserStrategy.parse(gqlData, contentId) ?: return null
        return gqlHandlerStrategy?.handleContentValues(contentId, stories)
    }

    override fun parseNotification(
        inputModel: GqlBaseModel<StoryContentItem>?,
        contentId: String?
    ): BaseGqlModel? {
        return contentId?.let {
            gqlParserStrategy.parseNotification(
                inputModel ?: fetchGqlData(it),
                it
            )
        }
    }

    /**
     * A non-empty inputString is decoded with Gson. Otherwise the data is fetched by contentId,
     * and if contentId is also null, the parser receives null.
     */
    override suspend fun parse(inputString: String?, contentId: String?): ArrayList<ContentValues>? {
        val storyList =
            if (!TextUtils.isEmpty(inputString)) {
                // The anonymous TypeToken subclass keeps the generic argument StoryContentItem,
                // which erasure would otherwise drop at runtime.
                val storyType = object : TypeToken<GqlBaseModel<StoryContentItem>>() {}.type
                val item = Gson().fromJson<GqlBaseModel<StoryContentItem>>(inputString, storyType)
                gqlParserStrategy.parse(item, contentId)
            } else {
                val gqlData = contentId?.let { fetchGqlData(it) }
                gqlParserStrategy.parse(gqlData, contentId)
            }

        return storyList?.let { gqlHandlerStrategy?.handleContentValues(contentId, it) }
    }

    private fun fetchGqlData(contentId: String): GqlBaseModel<StoryContentItem>? {
        val variableMap: MutableMap<String, String> = HashMap()
        variableMap["sourceId"] = contentId
        val storyDetailsGraphQlRequest = StoryDetailsGraphQlRequest(variableMap)
        val body: RequestBody = storyDetailsGraphQlRequest.toRequestBodyUpdated()

        // blockingGet holds the calling thread until the request completes and rethrows its error
        // to the caller, unlike the coroutine variant below.
        return gqlService.queryAllStoryDetails(body)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .blockingGet()
    }

    private suspend fun fetchGqlDataAsCoroutine(contentId: String): GqlBaseModel<StoryContentItem>? {
        val variableMap: MutableMap<String, String> = HashMap()
        variableMap["sourceId"] = contentId
        val storyDetailsGraphQlRequest = StoryDetailsGraphQlRequest(variableMap)
        val body: RequestBody = storyDetailsGraphQlRequest.toRequestBodyUpdated()
        // Any failure other than cancellation is logged and turned into null, so callers cannot
        // tell a failed fetch from empty data.
        try {
            return gqlService.queryAllStoryData(body)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Only the message is wrapped in a new Throwable, so the logger does not receive the
            // original exception's stack trace.
            logger.e(TAG, "Failed to fetch GQL data for contentId: $contentId", Throwable(e.message))
        }
        return null
    }
}
