/*
 * Allows the mandatory authentication pop-up only while that authentication is disabled and the
 * last-seen time passes DateUtils.isDaysSince with a five-day interval.
 */
package ca.cyletra.android.utils

class UpcomingMandatoryAuthenticationUtils {
    fun canShowMandatoryAuthenticationPopUp(
        isMandatoryAuthenticationEnabled: Boolean,
        mandatoryAuthenticationLastSeenTime: Long
    ): Boolean =
        !isMandatoryAuthenticationEnabled && isDeviceNotWithinLastSeenDaysInterval(
            mandatoryAuthenticationLastSeenTime
        )

    private fun isDeviceNotWithinLastSeenDaysInterval(mandatoryAuthenticationLastSeenTime: Long): Boolean {
        // Zero or negative means never seen, so the check passes.
        if (mandatoryAuthenticationLastSeenTime > 0) {
            return DateUtils.isDaysSince(NOTIFY_USER_DAYS_INTERVAL, mandatoryAuthenticationLastSeenTime)
        }
        return true
    }

    companion object {
        private const val NOTIFY_USER_DAYS_INTERVAL = 5
    }
}
