package ca.cyletra.android.data.model.sas

/**
 * The SAS answer to a media request; session is null when none was opened.
 */
data class SasResponse(
    val session: String?
)
