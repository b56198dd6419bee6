package ca.cyletra.android.data.repository

import ca.cyletra.android.data.helper.UIEHelper
import ca.cyletra.android.data.model.UIELoginRequest
import ca.cyletra.android.data.service.AuthService
import ca.cyletra.android.utils.CbcTracking
import ca.cyletra.android.utils.getTAG
import kotlinx.coroutines.CancellationException

/**
 * The user's Plus id, asked of the id service for the signed-in user's uid and kept by uieHelper.
 * A failed call is recorded and not thrown.
 */
class UserIdRepository(
    private val uieHelper: UIEHelper,
    private val loginRepository: LoginRepository,
    private val authService: AuthService
) : IdRepository {

    override suspend fun fetchPlusId(token: String, uid: String) {
        try {
            val plusId = authService.getPlusId("Bearer $token", UIELoginRequest(ids = listOf(uid)))
            uieHelper.savePlusId(plusId?.cbcPlusId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            CbcTracking.recordAuthException(getTAG(), e)
        }
    }

    /**
     * Once a Plus id is stored nothing is asked; without a stored uid the user's account is
     * fetched first for it.
     */
    override suspend fun fetchUserToFetchPlusId(token: String) {
        if (uieHelper.hasPlusId() == true) return
        if (uieHelper.fetchUid() == null) loginRepository.fetchAndPersistUserSession(token)
        uieHelper.fetchUid()?.let { fetchPlusId(token, it) }
    }
}
