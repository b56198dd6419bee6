package ca.cyletra.android.analytics

import android.os.SystemClock

import ca.cyletra.logging.Logger

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * LiveData class that counts up from initial value with fixed interval of [valueToAddPerInterval].
 *
 * @param logger log errors if occur
 * @param initialValue amount of time in milliseconds to start with
 * @param interval amount of time in between invoking [onInterval]
 * @param inactiveResetThresholdInMillis after this amount of time in inactive state, timer will be reset back to [initialValue]
 * @param currentTimeInMillis returns the current time in milliseconds
 */
class LinearTimerLiveData (
    logger: Logger,
    inactiveResetThresholdInMillis: Long? = null,
    initialValue: Double = 0.0,
    interval: Duration = 1.toDuration(DurationUnit.SECONDS),
    private val valueToAddPerInterval: Double = interval.toDouble(DurationUnit.MILLISECONDS),
    currentTimeInMillis: () -> Long = SystemClock::elapsedRealtime) : TimerLiveData<Double>(logger, initialValue, interval, inactiveResetThresholdInMillis = inactiveResetThresholdInMillis, currentTimeInMillis = currentTimeInMillis) {

    override fun onInterval() {
        // Each tick adds a fixed amount, by default the interval in ms. For example, a 1 s
        // interval adds 1000.0 per tick.
        this += valueToAddPerInterval
    }

    operator fun plusAssign(amount: Double) {
        // A null value restarts from initialValue, not from zero.
        value = (value ?: initialValue) + amount
    }
}
