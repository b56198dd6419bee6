/*
 * Builds the request body that fetches one story's full details by source id. The class passes
 * fixed values to GraphQlRequest, but toRequestBodyUpdated builds its body only from STORY_QUERY
 * and the variables map, not from those values.
 */
package ca.cyletra.android.data.service

import com.google.gson.Gson
import com.google.gson.JsonObject

import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * One story's details; [variables] holds the query variables ("sourceId").
 */
class StoryDetailsGraphQlRequest(private val variables: MutableMap<String, String>) : GraphQlRequest(
    "StoryDetails",
    emptyMap(),
    "contentItem",
    { false },
    "StoryDetailsFields",
    "ContentItem",
    ""
) {

    /**
     * The body {"operationName", "query", "variables"}, with the id passed as a variable.
     */
    fun toRequestBodyUpdated(): RequestBody = JsonObject().apply {
        // GraphQL uses operationName to pick the operation, so it must match the name declared in
        // STORY_QUERY.
        addProperty("operationName", "StoryDetails")
        addProperty("query", STORY_QUERY)
        // Gson turns the map into a JSON object, so $sourceId is filled from the "sourceId" key;
        // without that key the non-null String! variable has no value, which GraphQL treats as an
        // error.
        add("variables", Gson().toJsonTree(variables))
    }.toString().toRequestBody(JSON)

    companion object {
        // The backslash before each dollar sign keeps $sourceId literal in the Kotlin string
        // instead of starting a string template.
        private const val STORY_QUERY =
            "query StoryDetails(\$sourceId: String!) { contentItem(sourceId: \$sourceId) { " +
                "sourceId type mediaStreamType title description url deck flag byline updatedAt publishedAt " +
                "wordCount embedTypes editorialSource authorDisplay leadMedia " +
                "image { aspects { ratio16x9 { url } ratio1x1 { url } ratioCustom { url } } } " +
                "authors { name title photoUrl bio links } " +
                "section { tracking { contentArea subSection1 subSection2 subSection3 } advertising { contentCategory } } " +
                "advertising { exclusions } concepts { type path } tags { type name } " +
                "photoGallery { images { localDescription image { sourceId title credit aspects { ratio16x9 { url } ratio1x1 { url } } } } } " +
                "body { parsed } corrections { correction epochDate } clarifications { clarification epochDate } " +
                "relatedLinks { title sourceId url type flag } sponsor { name } } }"
    }
}
