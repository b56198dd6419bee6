/*
 * Stores and reads signed-in user data kept in an encrypted preference, along with a token refresh
 * timestamp in shared preferences, and reports each outcome as a CbcTracking event or a recorded
 * auth exception. saveToken and saveUserDetailsFromLoginRadius skip null or empty input, so
 * earlier stored values stay. getUserDetails reads the fields back into an AuthenticatedUser with
 * derived initials. Every method accepts a null encrypted preference, in which case writes and
 * clearing do nothing.
 */
package ca.cyletra.android.data.helper

import ca.cyletra.android.auth.CustomAuthException
import ca.cyletra.android.data.model.AuthenticatedUser
import ca.cyletra.android.data.persistent.CbcEncryptedPreference
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.utils.CbcTracking
import ca.cyletra.android.utils.TextUtils
import ca.cyletra.android.utils.getTAG

class LoginHelper(
    private val cbcEncryptedPreference: CbcEncryptedPreference?,
    private val cbcSharedPreferences: CbcSharedPreferences
) {
    /**
     * The token is stored in the lRUserId field, and the check below reads that field back rather
     * than the argument, so it reflects whatever is stored after the write.
     */
    fun saveToken(token: String?) {
        CbcTracking.trackAuthEvent("save_accessToken", "Saving the access token from intent")
        token?.let {
            if (token.isNotEmpty()) cbcEncryptedPreference?.lRUserId = token
        }
        if (TextUtils.isEmpty(cbcEncryptedPreference?.lRUserId)) {
            val ex = CustomAuthException("Failed to save token to shared preference", "error_save_accessToken")
            CbcTracking.recordAuthException(getTAG(), ex)
        } else {
            CbcTracking.trackAuthEvent("success_save_accessToken", "Saved the token from intent to shared pref")
        }
    }

    /**
     * Returns true when any one of the four stored fields is non-empty, and false when all are
     * null or empty or the encrypted preference is absent.
     */
    fun isUserDetailsAvailable(): Boolean {
        if (cbcEncryptedPreference?.lRUserId?.isNotEmpty() == true) return true
        if (cbcEncryptedPreference?.userUId?.isNotEmpty() == true) return true
        if (cbcEncryptedPreference?.lRUserEmail?.isNotEmpty() == true) return true
        if (cbcEncryptedPreference?.lRUserName?.isNotEmpty() == true) return true
        return false
    }

    fun getUserDetails(): AuthenticatedUser? {
        CbcTracking.trackAuthEvent("load_user", "Loading user details from shared preference")
        // Only a null encrypted preference yields null; otherwise a user is returned even if every
        // field is empty.
        cbcEncryptedPreference?.let {
            CbcTracking.trackAuthEvent("success_load_user", "Successfully loaded user details from shared preference")
            return AuthenticatedUser(
                cbcEncryptedPreference.lRUserId,
                cbcEncryptedPreference.userUId,
                cbcEncryptedPreference.lRUserName,
                getUserNameInitials(cbcEncryptedPreference.lRUserName),
                cbcEncryptedPreference.lRUserEmail
            )
        }
        CbcTracking.trackAuthEvent("error_load_user", "Failed to load user details from shared preference")
        return null
    }

    fun saveUserDetailsFromLoginRadius(uid: String?, email: String?, name: String?) {
        CbcTracking.trackAuthEvent("success_get_accountInfo", "Successfully fetched user details from Login radius api")
        cbcEncryptedPreference?.run {
            uid?.let { if (uid.isNotEmpty()) this.userUId = uid }
            email?.let { if (email.isNotEmpty()) this.lRUserEmail = email }
            name?.let { if (name.isNotEmpty()) this.lRUserName = name }
            // Success is judged by the stored uid alone, so a missing email or name still counts
            // as saved.
            if (TextUtils.isEmpty(this.userUId)) {
                val ex = CustomAuthException("Failed to save user details to shared preference", "error_saveUser")
                CbcTracking.recordAuthException(this@LoginHelper.getTAG(), ex)
            } else {
                CbcTracking.trackAuthEvent("success_saveUser", "Successfully saved user details to shared pref")
            }
        }
    }

    /**
     * Removing the timestamp key means MembershipHelper.isTimeToRefreshToken, reading the same
     * key, treats the next non-empty token as due for refresh.
     */
    fun clearUserTokens(event: String) {
        CbcTracking.trackAuthEvent("removeAccessToken", "Clearing token after " + event)
        cbcSharedPreferences.removeKey("key_last_token_refresh_time")
        cbcEncryptedPreference?.clearTokens()
    }

    /**
     * Builds up to two uppercase initials from the first and last words: "mary ann smith" gives
     * "MS", "cher" gives "C", and null or blank input gives an empty string.
     */
    private fun getUserNameInitials(name: String?): String {
        name?.let {
            return if (it.isBlank()) {
                ""
            } else {
                // Trimmed so that leading or trailing spaces never give an empty part
                val splitName = it.trim().split("\\s+".toRegex())
                splitName[0][0].uppercaseChar().toString() +
                        if (splitName.size > 1) splitName[splitName.lastIndex][0].uppercaseChar()
                            .toString() else ""
            }
        } ?: return ""
    }
}
