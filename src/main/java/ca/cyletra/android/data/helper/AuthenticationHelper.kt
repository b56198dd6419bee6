/*
 * Decides whether the membership feature is on and, only then, returns the stored user id as the
 * API token, sending a tracking event for each attempt.
 */
package ca.cyletra.android.data.helper

import ca.cyletra.android.data.persistent.CbcEncryptedPreference
import ca.cyletra.android.data.repository.RemoteAppConfigRepository
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.utils.CbcTracking

class AuthenticationHelper(
  private val cbcEncryptedPreference: CbcEncryptedPreference?,
  private val cbcSharedPreferences: CbcSharedPreferences,
  private val remoteAppConfigRepository: RemoteAppConfigRepository
) {

  fun isMembershipFeatureEnabled(): Boolean {
    // Check backend flag and
    // otherwise indicate feature is enabled when the membership experiment has been seen
    val remoteConfig = remoteAppConfigRepository.get()
    val membershipEnabledRemoteKey = remoteConfig?.membershipEnabled
    val membershipExperimentKeyGlobal = cbcSharedPreferences.getString("seen_membership_experiment", "")

    // Either signal is enough: the remote flag being true, or any non-empty value stored for the
    // experiment key. A null remote config counts as not enabled.
    return membershipEnabledRemoteKey == true || !membershipExperimentKeyGlobal.isNullOrEmpty()
  }

  /**
   * Load auth token for making API call
   * @return token as String
   */
  fun loadToken(): String? {
    CbcTracking.trackAuthEvent("loadAccessToken", "Loading Access Token")
    var token: String? = null
    if (isMembershipFeatureEnabled()) {
      // The success event is sent even when the encrypted preference is null or holds no id, so
      // the returned token can still be null here.
      token = cbcEncryptedPreference?.lRUserId
      CbcTracking.trackAuthEvent("success_load_AccessToken", "Token available in shared preference")
    } else {
      CbcTracking.trackAuthEvent(
        "error_loadAccessToken",
        "Failed to load token from shared pref in AuthenticationHelper"
      )
    }
    return token
  }
}
