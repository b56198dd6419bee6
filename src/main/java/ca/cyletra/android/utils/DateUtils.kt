package ca.cyletra.android.utils

import android.widget.TextView
import ca.cyletra.android.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Date and duration formatting shared by Java and Kotlin callers.
 */
object DateUtils {

    /**
     * Seconds as "m:ss", or "h:mm:ss" from one hour; for example 75 gives "1:15".
     */
    @JvmStatic
    fun formatTimeInt(seconds: Int): String {
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        val secs = seconds % 60
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
        } else {
            String.format(Locale.US, "%d:%02d", minutes, secs)
        }
    }

    /**
     * True once at least [days] days have passed since [timeMillis].
     */
    @JvmStatic
    fun isDaysSince(days: Int, timeMillis: Long): Boolean =
        System.currentTimeMillis() - timeMillis >= TimeUnit.DAYS.toMillis(days.toLong())

    /**
     * True once a calendar month has passed since [timeMillis].
     */
    @JvmStatic
    fun isOneMonthSince(timeMillis: Long): Boolean {
        val oneMonthLater = Calendar.getInstance().apply {
            timeInMillis = timeMillis
            add(Calendar.MONTH, 1)
        }
        return !Calendar.getInstance().before(oneMonthLater)
    }

    /**
     * Shows "© <current year> <app name>".
     */
    @JvmStatic
    fun setCopyrightText(textView: TextView) {
        val year = Calendar.getInstance().get(Calendar.YEAR)
        textView.text = "© $year ${textView.context.getString(R.string.app_name)}"
    }

    /**
     * Formats epoch milliseconds (as text) with [shortMonthPattern] for months whose full name is
     * longer than five letters (Jan., Feb., Aug. to Dec.) and with [longMonthPattern] otherwise;
     * text that is no number is returned as it is.
     */
    @JvmStatic
    fun getStringDateFormatted(epochMillis: String, shortMonthPattern: String, longMonthPattern: String): String {
        val millis = epochMillis.toLongOrNull() ?: return epochMillis
        val date = Date(millis)
        val monthName = SimpleDateFormat("MMMM", Locale.US).format(date)
        val pattern = if (monthName.length > 5) shortMonthPattern else longMonthPattern
        return SimpleDateFormat(pattern, Locale.US).format(date)
    }

    /**
     * Formats epoch milliseconds (as text) with [pattern] in [timeZone]; null or non-numeric
     * text gives null.
     */
    @JvmStatic
    fun getDateStringFromMilliseconds(millis: String?, pattern: String, timeZone: TimeZone): String? {
        val value = millis?.toLongOrNull() ?: return null
        return SimpleDateFormat(pattern, Locale.US).apply { this.timeZone = timeZone }.format(Date(value))
    }
}
