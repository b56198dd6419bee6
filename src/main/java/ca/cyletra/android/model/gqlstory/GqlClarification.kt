/*
 * One clarification note on a story, with an epoch date value.
 */
package ca.cyletra.android.model.gqlstory

data class GqlClarification(
    var clarification: String? = null,
    var epochDate: Long? = null
)
