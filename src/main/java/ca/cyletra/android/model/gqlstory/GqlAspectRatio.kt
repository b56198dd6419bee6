/*
 * Holds one read-only, nullable url that cannot change after construction.
 */
package ca.cyletra.android.model.gqlstory

data class GqlAspectRatio(
    val url: String? = null
)
