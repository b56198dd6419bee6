/*
 * Wraps one optional exclusions string, which is null when not set.
 */
package ca.cyletra.android.model.gqlstory

data class GqlAdvertising(
    var exclusions: String? = null
)
