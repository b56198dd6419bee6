package ca.cyletra.android.utils

import java.util.TimeZone
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days

/**
 * Offsets from now bounding a [TimeRange]: the whole past, this moment and the whole future.
 */
val dawnOfTime: Duration = -Duration.INFINITE
val now: Duration = Duration.ZERO
val endOfTime: Duration = Duration.INFINITE

val Int.years: Duration
    get() = (this * 365).days

/**
 * A span of offsets from now; each bound is inclusive or exclusive.
 */
class TimeRange(
    private val start: Duration,
    private val startInclusive: Boolean,
    private val end: Duration,
    private val endInclusive: Boolean
) {
    operator fun contains(offset: Duration): Boolean =
        (if (startInclusive) offset >= start else offset > start) &&
            (if (endInclusive) offset <= end else offset < end)
}

infix fun Duration.inclusiveToInclusive(end: Duration) = TimeRange(this, true, end, true)

infix fun Duration.exclusiveToInclusive(end: Duration) = TimeRange(this, false, end, true)

infix fun Duration.exclusiveToExclusive(end: Duration) = TimeRange(this, false, end, false)

infix fun Duration.inclusiveToExclusive(end: Duration) = TimeRange(this, true, end, false)

/**
 * Text for times whose offset from now falls in [range]. [format] gets the time (since the
 * epoch), its offset from now (negative in the past) and the time zone to show it in.
 */
class TimeRangeFormatter(
    val range: TimeRange,
    val format: (instant: Duration, range: Duration, timeZone: TimeZone) -> String
)
