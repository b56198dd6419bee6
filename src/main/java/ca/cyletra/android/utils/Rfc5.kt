/*
 * Compares a publish time, and a duration given in seconds, against a current time the caller
 * passes in. Start checks use publishedAt alone. Each Future method negates its Past twin.
 */
package ca.cyletra.android.utils

import java.util.concurrent.TimeUnit

/**
 * Checks a media item's start and end times against the current time.
 */
class Rfc5 {
	fun isStartInFuture(currentTimeMillis: Long, publishedAt: Long) = !isStartInPast(currentTimeMillis, publishedAt)

	fun isEndInPast(currentTimeMillis: Long, publishedAt: Long, mediaDuration: Int): Boolean {
		val duration = sanitizeMediaDuration(mediaDuration)

		return when {
			// A duration of zero or less maps to a one-week sentinel, and so does a duration of
			// exactly 604800 s, so the end is never past.
			duration == ABSENT_MEDIA_DURATION -> false
			else -> publishedAt + duration <= currentTimeMillis
		}
	}

	fun isEndInFuture(currentTimeMillis: Long, publishedAt: Long, mediaDuration: Int) =
		!isEndInPast(currentTimeMillis, publishedAt, mediaDuration)

	private fun sanitizeMediaDuration(mediaDuration: Int) = when {
		mediaDuration > 0 -> TimeUnit.SECONDS.toMillis(mediaDuration.toLong()).toInt()
		else -> ABSENT_MEDIA_DURATION
	}

	fun isStartInPast(currentTimeMillis: Long, publishedAt: Long) = publishedAt <= currentTimeMillis

	companion object {
		private val ABSENT_MEDIA_DURATION = TimeUnit.DAYS.toMillis((1 * 7).toLong()).toInt()
	}
}
