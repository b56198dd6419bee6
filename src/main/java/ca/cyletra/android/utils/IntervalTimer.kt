/*
 * Feeds FlowableTimer with Flowable.interval, which emits 0, 1, 2 and onward, the first one period
 * after subscribing.
 */
package ca.cyletra.android.utils

import ca.cyletra.logging.Logger

import io.reactivex.Flowable

import java.util.concurrent.TimeUnit

/**
 * @exclude
 */
class IntervalTimer(logger: Logger) : FlowableTimer(logger) {
    override val flowableFactory: (Long, TimeUnit) -> Flowable<Long> = { period, unit -> Flowable.interval(period, unit) }
}
