/*
 * Records the membership tier and decides when the stored access token is due for refresh.
 * saveRefreshedToken writes the token and the current time as an ISO-8601 string to shared
 * preferences. isTimeToRefreshToken parses that string to measure elapsed time, and
 * clearUserTokens removes it so the next check reports a refresh as due.
 */
package ca.cyletra.android.data.helper

import ca.cyletra.android.data.persistent.CbcEncryptedPreference
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.utils.CbcTracking
import ca.cyletra.android.utils.getTAG
import java.time.Duration
import java.time.Instant

class MembershipHelper(
    private val cbcEncryptedPreference: CbcEncryptedPreference?,
    private val cbcSharedPreferences: CbcSharedPreferences
) {

    fun saveUserTier(tier: String?) {
        CbcTracking.trackAuthEvent("success_get_userTier", "Tier Value: " + tier)
        // A null or empty tier leaves the stored tier untouched, while any other unrecognised
        // value is stored as an empty string.
        tier?.let {
            if (tier.isNotEmpty()) {
                val transformedTier = transformUserTier(tier)
                cbcEncryptedPreference?.let { it.userTier = transformedTier }
            }
        }
    }

    /**
     * Maps the membership tier received from the backend to the stored tier value.
     */
    private fun transformUserTier(tier: String?): String {
        // The comparison is exact and case-sensitive, so "premium" or "Member" map to the empty
        // string.
        return if (tier == "PREMIUM") {
            "premium"
        } else if (tier == "MEMBER") {
            "authenticated"
        } else ""
    }

    fun isTimeToRefreshToken(token: String): Boolean {
        if (token.isEmpty()) return false
        val lastRefreshedTime = cbcSharedPreferences.getString("key_last_token_refresh_time", "")
        // When no time is stored, a refresh counts as due.
        return if (lastRefreshedTime.isNullOrEmpty()) {
            true
        } else {
            val startTime = Instant.parse(lastRefreshedTime)
            val endTime = Instant.now()
            val duration = Duration.between(startTime, endTime)
            CbcTracking.addCrashlyticsLog(
                getTAG(),
                "LastRefreshedTime: $lastRefreshedTime; Duration: $duration"
            )
            // toHours truncates, so 24 hours 59 minutes gives 24 and returns false, and a refresh
            // is due only after 25 whole hours; a future timestamp gives a negative duration and
            // false.
            duration.toHours() > 24L
        }
    }

    fun saveRefreshedToken(token: String?) {
        token?.let {
            if (token.isNotEmpty()) cbcEncryptedPreference?.lRUserId = token
        }
        // The timestamp is written even when the token is null or empty, so the next refresh is
        // postponed either way.
        cbcSharedPreferences.putString("key_last_token_refresh_time", Instant.now().toString())
    }

    fun clearUserTokens(event: String) {
        CbcTracking.trackAuthEvent("removeAccessToken", "Clearing token after " + event)
        cbcSharedPreferences.removeKey("key_last_token_refresh_time")
        cbcEncryptedPreference?.clearTokens()
    }
}
