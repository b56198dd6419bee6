package ca.cyletra.android.utils

import java.util.TimeZone
import kotlin.time.Duration.Companion.milliseconds

/**
 * Describes a time relative to now ("5 minutes ago", "Today, 09:30AM") with the first formatter
 * whose range holds the time's offset from now.
 */
class RelativeTime(
    private val formatters: List<TimeRangeFormatter>,
    private val currentTimeMillis: () -> Long = System::currentTimeMillis,
    private val timeZone: () -> TimeZone = TimeZone::getDefault
) {
    fun format(timeMillis: Long): String {
        val instant = timeMillis.milliseconds
        val offset = instant - currentTimeMillis().milliseconds
        return formatters.firstOrNull { offset in it.range }
            ?.format?.invoke(instant, offset, timeZone())
            ?: ""
    }
}
