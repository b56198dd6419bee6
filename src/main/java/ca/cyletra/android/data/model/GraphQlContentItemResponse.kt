package ca.cyletra.android.data.model

/**
 * The answer of the story keywords query: per request name, the story's tags and concepts.
 */
data class GraphQlContentItemResponse(
    val data: Map<String, ContentItem>
) {
    data class ContentItem(
        val tags: List<Tag> = emptyList(),
        val concepts: List<Concept> = emptyList()
    )

    data class Tag(val type: String?, val name: String?)

    data class Concept(val type: String?, val path: String?)
}
