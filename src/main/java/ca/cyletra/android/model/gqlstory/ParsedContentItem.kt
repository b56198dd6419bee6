package ca.cyletra.android.model.gqlstory

/**
 * One paragraph of a parsed story body: its HTML tag and the raw content nodes under it.
 */
data class ParsedContentItem(
    var content: List<Map<String, Any?>> = emptyList(),
    var tag: String? = null
)
