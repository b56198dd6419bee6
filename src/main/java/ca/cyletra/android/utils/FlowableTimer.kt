/*
 * Turns a Flowable from the subclass's factory into ticks that reach listener on the Android main
 * thread. start forwards every tick, while startPausableTimer counts ticks and calls listener once
 * the count reaches cutOff. Every start disposes the previous subscription first, so only one
 * stream runs at a time.
 */
package ca.cyletra.android.utils

import ca.cyletra.logging.Logger

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * @exclude
 */
abstract class FlowableTimer(private val logger: Logger) : Timer {
    private var pinging: Disposable? = null
    override var listener: ((ticks: Long) -> Unit)? = null
    private var timeWatched = 0L
    var isPaused = false

    abstract val flowableFactory: (Long, TimeUnit) -> Flowable<Long>

    override val isStarted: Boolean
        get() = pinging != null

    override fun start(period: Long, timeUnit: TimeUnit) {
        stop()
        flowableFactory.invoke(period, timeUnit)
            .onBackpressureDrop()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { listener?.invoke(it) },
                { logger.e("FlowableTimer", "Caught Throwable during timers", it) }
            ).also { disposable ->
                pinging = disposable
            }
    }

    override fun startPausableTimer(period: Long, timeUnit: TimeUnit, cutOff: Long) {
        stop()
        isPaused = false
        flowableFactory.invoke(period, timeUnit)
            .onBackpressureDrop()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // timeWatched is never reset, so ticks from before a pause still count: with
                    // cutOff 30 and a pause at 20, ten more ticks after restarting fire listener.
                    timeWatched++
                    if (timeWatched == cutOff) {
                        // Fires only on the tick where the count equals cutOff, never on later
                        // ticks.
                        listener?.invoke(timeWatched)
                    }
                },
                { logger.e("FlowableTimer", "Caught Throwable during timers", it) }
            ).also { disposable ->
                pinging = disposable
            }
    }

    override fun pause() {
        isPaused = true
        stop()
    }

    override fun stop() {
        pinging?.dispose()
        pinging = null
    }
}
