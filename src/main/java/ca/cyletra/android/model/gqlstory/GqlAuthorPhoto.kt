/*
 * aspects has no default, so each construction must pass a value, possibly null.
 */
package ca.cyletra.android.model.gqlstory

data class GqlAuthorPhoto(
    val aspects: GqlImageAspects?
)
