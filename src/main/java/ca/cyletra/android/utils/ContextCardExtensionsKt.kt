@file:JvmName("ContextCardExtensionsKt")

package ca.cyletra.android.utils

import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.logging.Logger
import java.time.OffsetDateTime
import java.util.Date

fun RemoteAppConfig.ContextCard.shouldBeVisible(
    visibleDates: List<RemoteAppConfig.ContextCard.DateWindow>?,
    logger: Logger,
): Boolean {

    // A null list means always visible, while an empty list means never visible.
    visibleDates?.let {
        val now = Date()
        it.forEach { dateWindow ->
            try {
                val startDate = checkDateTime(dateWindow.start)
                val endDate = checkDateTime(dateWindow.end)
                // The window start is inclusive and the end is exclusive.
                if (now >= startDate && now < endDate) {
                    return true
                }
            } catch (error: Exception) {
                // An unparseable window is logged and skipped, and later windows are still
                // checked.
                logger.e("ContextCardExtension", error.toString())
            }

        }
    } ?: /* Default value is visible */ return true
    return false
}

/**
 * Parses and formats a date and time string in ISO 8601 format into a `Date` object. It also
 * standardizes the formatting which is required to compare it to the current Date.
 */
fun checkDateTime(dateTimeString: String): Date {
    // The string must carry an offset, otherwise parse throws.
    val offsetDateTime = OffsetDateTime.parse(dateTimeString)

    return Date.from(offsetDateTime.toInstant())
}
