/*
 * Pairs an optional link title with its url, both defaulting to null.
 */
package ca.cyletra.android.model.gqlstory

data class GqlAuthorLinks(
    var title: String? = null,
    var url: String? = null
)
