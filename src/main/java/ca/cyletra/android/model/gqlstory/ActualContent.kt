/*
 * Holds one content node; only content lacks a default and cannot be null, so every constructor
 * call must pass it.
 */
package ca.cyletra.android.model.gqlstory

data class ActualContent(
    var type: String? = null,
    var tag: String? = null,
    var attribs: Map<String, Any>? = null,
    var content: Any
)
