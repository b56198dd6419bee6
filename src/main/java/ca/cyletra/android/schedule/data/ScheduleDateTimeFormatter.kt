/*
 * Turns schedule time strings into display text and epoch values using four injected formatters.
 * Start times are parsed with dateFormat, which must yield a zoned date-time; header dates are
 * parsed as plain dates.
 */
package ca.cyletra.android.schedule.data

import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.TimeZone

class ScheduleDateTimeFormatter(
    private val dateFormat: DateTimeFormatter,
    private val timeFormat: DateTimeFormatter,
    private val headerDateDisplayFormat: DateTimeFormatter,
    private val headerDateParseFormat: DateTimeFormatter,
) {

    fun getDisplayScheduleTime(time: String): String {
        // The default zone is read on every call, so a change to the device zone shows up on the
        // next call.
        val currentTimeZone = TimeZone.getDefault()
        val zoneId = ZoneId.of(currentTimeZone.id)

        return ZonedDateTime.parse(time, dateFormat)
            .withZoneSameInstant(zoneId)
            .format(timeFormat)
    }

    fun getZonedDateTimeInMillis(time: String): Long {
        // Milliseconds come from whole seconds, so any fraction of a second is lost.
        return getZonedDateTimeInSeconds(time) * 1000
    }

    fun getZonedDateTimeInSeconds(time: String): Long {
        return ZonedDateTime.parse(time, dateFormat).toEpochSecond()
    }

    fun getDisplayDateHeader(time: String): String {
        val headerDate = LocalDate.parse(time, headerDateParseFormat)
        // Compared with the current date in the default zone, so "Today - " depends on the device
        // clock.
        return if (headerDate.isEqual(LocalDate.now())) {
            "Today - " + headerDate.format(headerDateDisplayFormat)
        } else {
            headerDate.format(headerDateDisplayFormat)
        }
    }
}
