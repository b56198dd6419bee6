package ca.cyletra.android.data.repository

import ca.cyletra.android.data.helper.MembershipHelper
import ca.cyletra.android.data.service.MembershipService

/**
 * The member's tier and token refresh, through the membership service; membershipHelper stores
 * the results. A failed call is recorded and not thrown.
 */
class UserMembershipRepository(
    private val membershipHelper: MembershipHelper,
    private val service: MembershipService
) : MembershipRepository {

    override suspend fun fetchUserTier(token: String) {
        recordFailure {
            membershipHelper.saveUserTier(service.getUserTier(bearer(token)).tier)
        }
    }

    /**
     * A sign-in refreshes at once; otherwise only once the last refresh is old enough.
     */
    override suspend fun refreshUserToken(visitorId: String, token: String, isLogin: Boolean) {
        if (!isLogin && !membershipHelper.isTimeToRefreshToken(token)) return
        recordFailure {
            membershipHelper.saveRefreshedToken(service.refreshToken(bearer(token), visitorId).access_token)
        }
    }

    private fun bearer(token: String) = "Bearer $token"
}
