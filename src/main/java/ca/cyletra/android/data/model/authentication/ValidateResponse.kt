/*
 * Validation reply holding a nullable access token and its expires_in string.
 */
package ca.cyletra.android.data.model.authentication

data class ValidateResponse(
    val access_token: String?,
    val expires_in: String?,
)
