/*
 * Extends the base parser with a list-returning parse and default helpers that strategies share.
 * parseTracking gathers analytics fields from a StoryContentItem null-safely into a Tracking. It
 * relies on parseAuthorsForTracking for an author string and on parseKeywords for a JSON string of
 * tags and concepts. convertStringToStoryModel deserializes a JSON string into a GqlStoryModel
 * with Gson.
 */
package ca.cyletra.android.data.parser

import ca.cyletra.android.data.model.Content
import ca.cyletra.android.data.model.gql.BaseGqlModel
import ca.cyletra.android.data.model.gql.Tracking
import ca.cyletra.android.model.gqlstory.GqlAuthor
import ca.cyletra.android.model.gqlstory.GqlBaseModel
import ca.cyletra.android.model.gqlstory.GqlStoryModel
import ca.cyletra.android.model.gqlstory.StoryContentItem
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.util.Locale

interface IGqlParserStrategy : IBaseGqlParser {
    suspend fun parse(
        inputModel: GqlBaseModel<StoryContentItem>?,
        contentId: String?
    ): ArrayList<BaseGqlModel>

    fun convertStringToStoryModel(inputString: String): GqlStoryModel? {
        // The TypeToken gives Gson the full target type; malformed JSON makes Gson throw rather
        // than return null.
        val gqlStoryModelType = object : TypeToken<GqlStoryModel>() {}.type
        return Gson().fromJson(inputString, gqlStoryModelType)
    }

    /**
     * Example: authors "Red Fox" and "Blue Jay" with byline "Staff" build "Red Fox,Blue
     * Jay,Staff", then "red-fox,blue-jay,staff". With a null byline, the trailing comma is
     * trimmed. A null name appears as the text null.
     */
    fun parseAuthorsForTracking(authorsList: List<GqlAuthor>?, byline: String?): String {
        var authorsString = ""
        authorsList?.forEach {
            authorsString = "${authorsString}${it.name},"
        }
        return "${authorsString}${byline ?: ""}".trim().trimEnd(',')
            .replace(" ", "-", true).lowercase(Locale.CANADA)
    }

    /**
     * When both lists are null, Gson serializes null and the result is the string "null", not an
     * empty string.
     */
    private fun parseKeywords(
        concepts: List<Content.Concepts>?,
        tags: List<Content.Tags>?
    ): String {
        val keywordList = if (tags == null && concepts == null) null else
            Content.Keywords(tags = tags, concepts = concepts)
        return GsonBuilder().create().toJson(keywordList)
    }

    /**
     * Every read is null-safe, so a null item gives a Tracking with null fields, empty authors and
     * keywords "null".
     */
    fun parseTracking(parsedContentItem: StoryContentItem?): Tracking {
        val authors = parseAuthorsForTracking(
            authorsList = parsedContentItem?.authors,
            byline = parsedContentItem?.byline
        )
        val contentArea = parsedContentItem?.section?.tracking?.contentArea
        // The platform name is the item's type field.
        val platformName = parsedContentItem?.type
        val articleId = parsedContentItem?.sourceId
        val subSection1 = parsedContentItem?.section?.tracking?.subSection1
        val subSection2 = parsedContentItem?.section?.tracking?.subSection2
        val subSection3 = parsedContentItem?.section?.tracking?.subSection3
        val title = parsedContentItem?.title
        val url = parsedContentItem?.url
        val updatedAt = parsedContentItem?.updatedAt
        val publishedAt = parsedContentItem?.publishedAt
        val keywords = parseKeywords(
            concepts = parsedContentItem?.concepts,
            tags = parsedContentItem?.tags
        )
        val tracking = Tracking(
            contentArea = contentArea,
            platformName = platformName,
            articleId = articleId,
            subSection1 = subSection1,
            subSection2 = subSection2,
            subSection3 = subSection3,
            title = title,
            url = url,
            keywords = keywords,
            updatedAt = updatedAt,
            publishedAt = publishedAt,
            authors = authors
        )
        return tracking
    }
}
