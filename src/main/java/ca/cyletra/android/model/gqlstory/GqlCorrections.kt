/*
 * One correction note on a story, with an epoch date value.
 */
package ca.cyletra.android.model.gqlstory

data class GqlCorrections(
    var correction: String? = null,
    var epochDate: Long? = null
)
