package ca.cyletra.android.lineup

import android.content.res.Configuration

/**
 * Span count of a tablet lineup in phone-style layout: one column upright, two on its side.
 */
class PhoneStyleLineupConfiguration {

    fun getSpanCount(configuration: Configuration): Int =
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 2 else 1
}
