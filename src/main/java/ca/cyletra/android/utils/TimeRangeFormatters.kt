/*
 * Turns a time offset into a short lineup label. lineupLastUpdated is an ordered list of
 * TimeRangeFormatter entries, each pairing a span of Duration offsets (past spans negative, future
 * spans positive) with a lambda that builds the text. Neighbouring spans share a boundary, running
 * from dawnOfTime to endOfTime. Date labels go through toDateString, which prints the instant
 * argument in the given time zone.
 */
package ca.cyletra.android.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.absoluteValue
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes

object TimeRangeFormatters {
    /**
     * JvmStatic exposes the list to Java as a static getter. Labels built from the second lambda
     * argument truncate it: -45 minutes gives "45 minutes ago" through absoluteValue, and 3.5
     * hours gives "LIVE in 3 hours".
     */
    @JvmStatic
    val lineupLastUpdated: List<TimeRangeFormatter> = listOf(
        TimeRangeFormatter(dawnOfTime inclusiveToInclusive (-1).years) { instant, _, timeZone ->
            "On ${toDateString("dd MMMM yyyy", instant, timeZone)}"
        },
        TimeRangeFormatter((-1).years exclusiveToInclusive (-12).hours) { instant, _, timeZone ->
            "On ${toDateString("dd MMMM yyyy", instant, timeZone)}"
        },
        TimeRangeFormatter((-12).hours exclusiveToInclusive (-2).hours) { instant, _, timeZone ->
            "Today, ${toDateString("hh:mma", instant, timeZone)}"
        },
        TimeRangeFormatter((-2).hours exclusiveToInclusive (-1).hours) { _, _, _ -> "An hour ago" },
        TimeRangeFormatter((-1).hours exclusiveToInclusive (-2).minutes) { _, range, _ ->
            "${range.inWholeMinutes.absoluteValue} minutes ago"
        },
        TimeRangeFormatter((-2).minutes exclusiveToInclusive (-1).minutes) { _, _, _ -> "A minute ago" },
        TimeRangeFormatter((-1).minutes exclusiveToInclusive now) { _, _, _ -> "Just now" },
        TimeRangeFormatter(now exclusiveToExclusive 1.minutes) { _, _, _ -> "Starting now" },
        TimeRangeFormatter(1.minutes inclusiveToExclusive 2.minutes) { _, _, _ -> "LIVE in one minute" },
        TimeRangeFormatter(2.minutes inclusiveToExclusive 1.hours) { _, range, _ ->
            "LIVE in ${range.inWholeMinutes} minutes"
        },
        TimeRangeFormatter(1.hours inclusiveToExclusive 2.hours) { _, _, _ -> "LIVE in one hour" },
        TimeRangeFormatter(2.hours inclusiveToExclusive 12.hours) { _, range, _ ->
            "LIVE in ${range.inWholeHours} hours"
        },
        TimeRangeFormatter(12.hours inclusiveToExclusive 1.years) { instant, _, timeZone ->
            "Tomorrow ${toDateString("hh:mma", instant, timeZone)}"
        },
        TimeRangeFormatter(1.years inclusiveToInclusive endOfTime) { instant, _, timeZone ->
            "On ${toDateString("dd MMMM yyyy", instant, timeZone)}"
        },
    )

    private fun toDateString(datePattern: String, time: Duration, timeZone: TimeZone): String {
        // A new formatter is built on each call, so callers share no SimpleDateFormat state.
        // Locale.US keeps month names and AM/PM in English.
        val format = SimpleDateFormat(datePattern, Locale.US)
        format.timeZone = timeZone
        // Date takes milliseconds since the epoch, so the Duration is read as an absolute instant.
        return format.format(Date(time.inWholeMilliseconds))
    }
}
