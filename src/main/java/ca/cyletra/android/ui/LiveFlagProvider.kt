package ca.cyletra.android.ui

/**
 * The flag shown on an item that goes or went live at the given time (epoch millis).
 */
fun interface LiveFlagProvider {
    fun from(onLiveTime: Long): String
}
