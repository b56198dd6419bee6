package ca.cyletra.android.utils

class StronglySuggestedAuthenticationUtils {
    /**
     * True while the remote flag is on and the prompt was never seen or was last seen at least
     * NOTIFY_USER_DAYS_INTERVAL days ago.
     */
    fun canShowStronglySuggestedAuthenticationPrompt(
        isRemoteFlagEnabled: Boolean,
        lastSeenTime: Long
    ): Boolean =
        isRemoteFlagEnabled && (lastSeenTime <= 0 || DateUtils.isDaysSince(NOTIFY_USER_DAYS_INTERVAL, lastSeenTime))

    companion object {
        private const val NOTIFY_USER_DAYS_INTERVAL = 5
    }
}
