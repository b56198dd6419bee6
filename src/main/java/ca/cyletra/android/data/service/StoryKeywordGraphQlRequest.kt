package ca.cyletra.android.data.service

import ca.cyletra.android.data.repository.GraphQlStoryRepository

/**
 * The tags and concepts of one story, keyed by alias.
 */
class StoryKeywordGraphQlRequest(functions: Map<String, GraphQlStoryRepository.Story>) : GraphQlRequest(
    "StoryKeywords",
    functions,
    "contentItem",
    { false },
    "Keywords",
    "ContentItem",
    "tags { type name } concepts { type path }"
)
