/*
 * Holds an error's description, integer code and message, each nullable.
 */
package ca.cyletra.android.data.model.authentication

data class LoginRadiusErrorResponse(val Description: String?, val ErrorCode: Int?, val Message: String?)
