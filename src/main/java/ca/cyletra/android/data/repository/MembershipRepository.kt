/*
 * Fetches the user's tier and refreshes the access token for a visitor.
 */
package ca.cyletra.android.data.repository

interface MembershipRepository {
    suspend fun fetchUserTier(token: String)
    suspend fun refreshUserToken(visitorId: String, token: String, isLogin: Boolean)
}
