package ca.cyletra.android.analytics

import androidx.lifecycle.LiveData

import ca.cyletra.android.utils.FlowableTimer
import ca.cyletra.android.utils.IntervalTimer
import ca.cyletra.logging.Logger

import java.util.concurrent.TimeUnit

import kotlin.time.Duration

/**
 *  Provides a [LiveData] that performs some calculation as a timer runs. This is an abstract class
 *  since the calculation for a given livedata depends on its implementation. The [LiveData] can be
 *  reset or resumed by specifying an [inactiveResetThresholdInMillis]. If the threshold is exceeded
 *  the [LiveData] will reset to [initialValue], otherwise it will resume from where it left off
 *
 *  @param logger for logging messages in the LogCat console
 *  @param initialValue the starting value for the live data
 *  @param interval the interval for the timer. The timer will be started at this pace
 *  @param flowableTimer this timer helps keep track of when various events should fire to after
 *  a given amount of time has passed
 *  @param inactiveResetThresholdInMillis the amount of time having elapsed while the timer is
 *  paused
 *  before it should reset to its initial value
 *  @param currentTimeInMillis used to check whether [inactiveResetThresholdInMillis] has passed
 *
 */
abstract class TimerLiveData<T>(
    logger: Logger,
    protected val initialValue: T,
    protected val interval: Duration,
    private val flowableTimer: FlowableTimer = IntervalTimer(logger),
    private val inactiveResetThresholdInMillis: Long? = null,
    private val currentTimeInMillis: () -> Long
) : LiveData<T>() {

    /**
     * This stays 0 until the first onInactive.
     */
    private var inactiveTimestamp: Long = 0
    init {
        // LiveData's setValue must run on the main thread, so this class has to be constructed
        // there.
        resetValue()
        flowableTimer.listener = { onInterval() }
    }

    private fun resetValue() {
        value = initialValue
    }

    override fun onActive() {
        super.onActive()

        // The reset check runs before the timer starts, so the first tick after a long pause
        // begins from initialValue.
        if (hasPassedInactiveResetThreshold()) {
            resetValue()
        }

        flowableTimer.start(interval.inWholeMilliseconds, TimeUnit.MILLISECONDS)
    }

    /**
     * A null threshold means a pause always resumes and never resets. With a 30,000 ms threshold,
     * a 40 s pause resets and a 20 s pause resumes.
     */
    private fun hasPassedInactiveResetThreshold(): Boolean =
        inactiveResetThresholdInMillis != null &&
            currentTimeInMillis() - inactiveTimestamp > inactiveResetThresholdInMillis

    override fun onInactive() {
        super.onInactive()
        flowableTimer.stop()
        // Recorded after stopping, so it marks when the pause began.
        inactiveTimestamp = currentTimeInMillis()
    }

    protected abstract fun onInterval()
}
