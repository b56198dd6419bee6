/*
 * User tier reply: tier is required, and the other three fields are nullable.
 */
package ca.cyletra.android.data.model.authentication

data class UserTierResponse(
    val tier: String,
    val claimsToken: String?,
    val paymentType: String?,
    val subscriptionCancelled: Boolean?,
)
