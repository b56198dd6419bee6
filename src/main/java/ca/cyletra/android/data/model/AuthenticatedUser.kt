package ca.cyletra.android.data.model

import com.squareup.moshi.JsonClass

/**
 * The signed-in user as the membership answer and the stored preferences give it.
 */
@JsonClass(generateAdapter = false)
data class AuthenticatedUser(
    val lrUserId: String? = null,
    val userUid: String? = null,
    val name: String? = null,
    val initials: String = "",
    val email: String? = null
)
