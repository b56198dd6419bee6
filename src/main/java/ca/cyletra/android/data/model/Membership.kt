/*
 * Membership lookup result whose two fields both default to null.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Membership(
    val error: MembershipError? = null,
    val authenticatedUser: AuthenticatedUser? = null
)
