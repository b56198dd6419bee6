package ca.cyletra.android.data.service

import ca.cyletra.aggregate.AggregateRequest

/**
 * The stories of a lineup for continuous reading, with the fields ContinuousStoryRepository reads.
 */
class StoryGraphQlRequest(functions: Map<String, AggregateRequest>) : GraphQlRequest(
    "Stories",
    functions,
    "allContentItems",
    listOf("typeSet", "categorySet", "sortOrder").let { enumArguments ->
        { key: String -> key in enumArguments }
    },
    "StoryFields",
    "ContentItemConnection",
    "nodes { sourceId type embedTypes components { mainContent { sourceId type embedTypes } primary { type item { sourceId type embedTypes } } secondary { type item { sourceId type embedTypes } } } }"
)
