/*
 * Holds an account's names, email entries and uid, each nullable.
 */
package ca.cyletra.android.data.model.authentication

data class AccountResponse(
    val FirstName: String?,
    val MiddleName: String?,
    val LastName: String?,
    val FullName: String?,
    val Email: List<EmailItem>?,
    val Uid: String?
) {
    /**
     * Null when Email is null or empty; otherwise the first entry.
     */
    val userEmail: EmailItem?
        get() = Email?.firstOrNull()
}
