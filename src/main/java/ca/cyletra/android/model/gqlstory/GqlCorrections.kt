package ca.cyletra.android.model.gqlstory

/**
 * epochDate comes as display text ("MMM d, yyyy h:mm a z"), despite its name.
 */
data class GqlCorrections(
    var correction: String? = null,
    var epochDate: String? = null
)
