/*
 * Every author field defaults to null, so it can be built with no arguments; links is a mutable
 * list of GqlAuthorLinks.
 */
package ca.cyletra.android.model.gqlstory

data class GqlAuthor(
    var name: String? = null,
    var smallImageUrl: String? = null,
    var largeImageUrl: String? = null,
    var title:String? = null,
    var biography: String? = null,
    var sourceId: String? = null,
    var photo: GqlAuthorPhoto? = null,
    var url: String? = null,
    var links: MutableList<GqlAuthorLinks>? = null
)
