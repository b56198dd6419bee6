/*
 * Error body with four nullable fields; Moshi generates its JSON adapter from the annotation.
 */
package ca.cyletra.android.data.model.authentication

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MembershipErrorResponse(
    val description: String?,
    val errorCode: Int?,
    val message: String?,
    val error: String?,
)
