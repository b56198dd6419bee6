package ca.cyletra.android.utils

import java.util.concurrent.TimeUnit

/**
 * A ticking timer; listener gets the tick count.
 */
interface Timer {
    var listener: ((ticks: Long) -> Unit)?

    val isStarted: Boolean

    fun start(period: Long, timeUnit: TimeUnit)

    fun startPausableTimer(period: Long, timeUnit: TimeUnit, cutOff: Long)

    fun pause()

    fun stop()
}
