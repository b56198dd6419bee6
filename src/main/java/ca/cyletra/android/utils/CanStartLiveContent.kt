/*
 * Decides whether live content may start from how far its publish time lies ahead of the injected
 * clock.
 */
package ca.cyletra.android.utils

import java.util.concurrent.TimeUnit

class CanStartLiveContent(
    private val currentTimeProvider: () -> Long = { System.currentTimeMillis() },
    private val rfc5: Rfc5 = Rfc5(),
) {
    fun check(publishedAt: Long, mediaDuration: Int): Boolean {
        return isLiveInFiveMinutes(publishedAt, mediaDuration)
    }

    private fun isLiveInFiveMinutes(publishedAt: Long, mediaDuration: Int): Boolean {
        // Example: 300000 ms ahead passes, 300001 ms fails, and past times pass.
        return publishedAt - currentTimeProvider.invoke() <= TimeUnit.MINUTES.toMillis(5)
    }
}
