/*
 * A story's sponsor; only the name is kept, null when absent.
 */
package ca.cyletra.android.model.gqlstory

data class GqlSponsor(
    var name: String? = null
)
