/*
 * Implements AuthenticationRepository by handing each call to the login, membership or id
 * repository. Every suspend operation first asks AuthenticationHelper for the stored token and
 * does nothing when it is null, so callers get no sign that a call was skipped. Saving a token
 * goes straight to LoginRepository without passing through the helper.
 */
package ca.cyletra.android.data.repository

import ca.cyletra.android.data.helper.AuthenticationHelper
import ca.cyletra.android.data.model.Membership

class UserAuthenticationRepository(
    private val loginRepository: LoginRepository,
    private val membershipRepository: MembershipRepository,
    private val idRepository: IdRepository,
    private val authenticationHelper: AuthenticationHelper
) : AuthenticationRepository {

    override fun saveUserToken(token: String) {
        loginRepository.saveUserToken(token)
    }

    override fun loadUserData(): Membership? {
        // The stored session is exposed only while the membership feature flag is on; otherwise
        // callers get null whatever is stored.
        return when (authenticationHelper.isMembershipFeatureEnabled()) {
            true -> loginRepository.loadUserSession()
            false -> null
        }
    }

    override suspend fun fetchUserData() {
        authenticationHelper.loadToken()?.let {
            loginRepository.fetchAndPersistUserSession(it)
        }
    }

    override suspend fun validateUser() {
        authenticationHelper.loadToken()?.let {
            loginRepository.validateUserSession(it)
        }
    }

    override suspend fun invalidateUser() {
        authenticationHelper.loadToken()?.let {
            loginRepository.invalidateUserSession(it)
        }
    }

    override suspend fun fetchUserTier() {
        authenticationHelper.loadToken()?.let {
            membershipRepository.fetchUserTier(it)
        }
    }

    override suspend fun refreshUserToken(visitorId: String, isLogin: Boolean) {
        authenticationHelper.loadToken()?.let {
            membershipRepository.refreshUserToken(visitorId, it, isLogin)
        }
    }

    override suspend fun fetchPlusId(uid: String?) {
        authenticationHelper.loadToken()?.let {
            // A known uid fetches the plus id directly, while a null uid goes through
            // fetchUserToFetchPlusId with the token alone.
            if (uid != null) {
                idRepository.fetchPlusId(it, uid)
            } else {
                idRepository.fetchUserToFetchPlusId(it)
            }
        }
    }
}
