/*
 * One related link of a story; each field defaults to null.
 */
package ca.cyletra.android.model.gqlstory

data class GqlRelatedLinks(
    var title: String? = null,
    var sourceId: String? = null,
    var url: String? = null,
    var type: String? = null,
    var flag: String? = null
)
