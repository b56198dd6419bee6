package ca.cyletra.android.data.repository

import ca.cyletra.android.data.helper.LoginHelper
import ca.cyletra.android.data.model.Membership
import ca.cyletra.android.data.model.MembershipError
import ca.cyletra.android.data.service.LoginRadiusService
import ca.cyletra.android.utils.CbcTracking
import ca.cyletra.android.utils.getTAG
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException

/**
 * The signed-in session: the token and user details are kept by loginHelper, and the sign-in
 * service checks them. A failed call is recorded and not thrown, so the screens that start these
 * calls carry on as signed out.
 */
class UserLoginRepository(
    private val loginHelper: LoginHelper,
    private val service: LoginRadiusService
) : LoginRepository {

    override fun saveUserToken(token: String) {
        loginHelper.saveToken(token)
    }

    override fun loadUserSession(): Membership? =
        if (loginHelper.isUserDetailsAvailable()) {
            Membership(authenticatedUser = loginHelper.getUserDetails())
        } else {
            Membership(error = MembershipError.NotFound)
        }

    override suspend fun fetchAndPersistUserSession(token: String) {
        recordFailure {
            val account = service.getAccount(token)
            loginHelper.saveUserDetailsFromLoginRadius(account.Uid, account.userEmail?.Value, account.FullName)
        }
    }

    /**
     * A token the service turns down is cleared, so the user is signed out; a network failure
     * keeps it.
     */
    override suspend fun validateUserSession(token: String) {
        try {
            service.validateToken(token)
        } catch (e: HttpException) {
            CbcTracking.recordAuthException(getTAG(), e)
            loginHelper.clearUserTokens("validate")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            CbcTracking.recordAuthException(getTAG(), e)
        }
    }

    /**
     * Signing out clears the stored tokens even when the service can't be told.
     */
    override suspend fun invalidateUserSession(token: String) {
        recordFailure { service.invalidateToken(token) }
        loginHelper.clearUserTokens("invalidate")
    }
}

/**
 * Records a failed sign-in or membership call under the caller's tag instead of throwing it;
 * a cancellation still ends the coroutine.
 */
internal suspend fun Any.recordFailure(call: suspend () -> Unit) {
    try {
        call()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        CbcTracking.recordAuthException(getTAG(), e)
    }
}
