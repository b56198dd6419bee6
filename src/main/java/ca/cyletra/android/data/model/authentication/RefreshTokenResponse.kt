/*
 * Result of a token refresh; every field may be null, and expires_in is text.
 */
package ca.cyletra.android.data.model.authentication

data class RefreshTokenResponse(
    val access_token: String?,
    val refresh_token: String?,
    val expires_in: String?,
)
