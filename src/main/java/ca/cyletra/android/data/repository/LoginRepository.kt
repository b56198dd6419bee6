/*
 * Keeps the sign-in token and session; suspend calls fetch, check and end that session remotely.
 */
package ca.cyletra.android.data.repository

import ca.cyletra.android.data.model.Membership

interface LoginRepository {
    fun saveUserToken(token: String)
    fun loadUserSession(): Membership?
    suspend fun fetchAndPersistUserSession(token: String)
    suspend fun validateUserSession(token: String)
    suspend fun invalidateUserSession(token: String)
}
