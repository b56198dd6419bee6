/*
 * Nullable error fields, where lrErrorCode and lrMessage read the capitalized JSON keys ErrorCode
 * and Message.
 */
package ca.cyletra.android.data.model.authentication

import com.squareup.moshi.Json

data class MembershipAPIError(
    val errorCode: Int?,
    val message: String?,
    val description: String?,
    @Json(name = "ErrorCode")
    val lrErrorCode: Int?,
    @Json(name = "Message")
    val lrMessage: String?
)
