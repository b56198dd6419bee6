/*
 * Declares how the user's membership and token are loaded and saved, and the suspending calls that
 * fetch, refresh, invalidate or validate the user.
 */
package ca.cyletra.android.data.repository

import ca.cyletra.android.data.model.Membership

interface AuthenticationRepository {

    fun loadUserData(): Membership?

    fun saveUserToken(token: String)

    suspend fun fetchUserData()

    suspend fun fetchPlusId(uid: String? = null)

    suspend fun fetchUserTier()

    suspend fun refreshUserToken(visitorId: String, isLogin: Boolean)

    suspend fun invalidateUser()

    suspend fun validateUser()
}
