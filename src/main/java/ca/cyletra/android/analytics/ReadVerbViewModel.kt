/*
 * Decides when a story counts as read by combining three conditions: enough time spent, enough
 * points, and reaching the scroll depth. Two LinearTimerLiveData instances build up time and
 * points while observed, and the scroll, share and scroll-depth callbacks add points directly. The
 * readState mediator sets each flag once its source crosses its threshold and then detaches that
 * source, and readEvent emits once hasRead becomes true. The timers run and the mediators receive
 * updates only while readEvent has an active observer.
 */
package ca.cyletra.android.analytics

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.ui.MediaQuery
import ca.cyletra.core.Event
import ca.cyletra.logging.Logger

import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ReadVerbViewModel(
    private val wordCount: Int,
    private val logger: Logger,
    private val mediaQuery: MediaQuery,
    private val specs: RemoteAppConfig.ReadVerbSpecs
) : ViewModel() {

    companion object {
        private const val TAG = "ReadVerbViewModel"
    }

    private var didShare: Boolean = false
    /**
     * Allows 0.066 s per word, clamped to the configured range: 1,000 words give 66,000 ms, and a
     * story with 0 words gets the minimum.
     */
    private val millisSpentThreshold: Double = (wordCount * 0.066)
        .toDuration(DurationUnit.SECONDS)
        .toDouble(DurationUnit.MILLISECONDS)
        .coerceIn(
            specs.timeSpent.minInMillis.toDouble()..specs.timeSpent.maxInMillis.toDouble()
        )

    private val millisSpent: LinearTimerLiveData = LinearTimerLiveData(
        logger = logger,
        inactiveResetThresholdInMillis = specs.inactivityThresholdInMillis
    )

    /**
     * Grows by perIntervalTimeSpent each interval while observed, and also takes one-off +=
     * additions from the callbacks, so time and interactions count toward one threshold.
     */
    private val points: LinearTimerLiveData = LinearTimerLiveData(
        logger = logger,
        inactiveResetThresholdInMillis = specs.inactivityThresholdInMillis,
        interval = specs.points.intervalTimeInMillis.toDuration(DurationUnit.MILLISECONDS),
        valueToAddPerInterval = specs.points.perIntervalTimeSpent
    )

    /**
     * Stays null until the first onScrollDepthReached call, which makes that bonus one-shot.
     */
    private val scrollDepthReached: MutableLiveData<Unit> = MutableLiveData()

    /**
     * Flags only ever go from false to true, because each source removes itself once it succeeds
     * and later emissions are ignored.
     */
    private val readState: MediatorLiveData<ReadState> = MediatorLiveData<ReadState>().apply {
        value = ReadState()

        addSource(millisSpent) {
            // The comparison is >=, so reaching exactly the threshold satisfies the condition.
            if (it >= millisSpentThreshold) {
                removeSource(millisSpent)
                logger.d(TAG, "READ verb: time spent in story condition satisfied")
                value = value?.copy(hasSpentEnoughTime = true)
            }
        }

        addSource(points) {
            if (it >= specs.points.threshold) {
                removeSource(points)
                logger.d(TAG, "READ verb: number of points condition satisfied")
                value = value?.copy(hasEnoughPoints = true)
            }
        }

        addSource(scrollDepthReached) {
            removeSource(scrollDepthReached)
            value = value?.copy(hasReachedScrollDepth = true)
        }
    }

    private val readEvent: LiveData<Event<Unit>> =
        MediatorLiveData<Event<Unit>>().apply {
            addSource(readState) {
                // Fires once, as soon as all read conditions are met
                if (it.hasRead()) {
                    removeSource(readState)
                    value = Event(Unit)
                }
            }
        }

    init {
        logger.d(TAG, "READ verb: started listening for conditions to be satisfied")
    }

    fun getReadEvent(): LiveData<Event<Unit>> = readEvent

    fun onScrolled() {
        // Every call adds points; big and small devices use different amounts.
        points += if (isBigDevice()) {
            specs.points.forScrollingOnBigDevice
        } else {
            specs.points.forScrollingOnSmallDevice
        }
    }

    fun onShared() {
        // Only the first share earns points.
        if (didShare) {
            return
        }

        points += if (isBigDevice()) {
            specs.points.forSharingOnBigDevice
        } else {
            specs.points.forSharingOnSmallDevice
        }

        didShare = true
    }


    fun onScrollDepthReached() {
        // The bonus is added before the value is set, and setting the value also sets
        // hasReachedScrollDepth through readState.
        if (scrollDepthReached.value == null) {
            points += specs.points.onReachingScrollDepth
            scrollDepthReached.value = Unit
        }
    }

    /**
     * Either dimension alone qualifies: with a height threshold of 800, a 400x900 dp screen is
     * big.
     */
    private fun isBigDevice(): Boolean =
        mediaQuery.widthDp >= specs.bigDeviceThreshold.widthDP ||
            mediaQuery.heightDp >= specs.bigDeviceThreshold.heightDP

    /**
     * modelClass is ignored; create always builds a ReadVerbViewModel from these arguments and
     * casts it to T.
     */
    class Factory(
        private val wordCount: Int,
        private val logger: Logger,
        private val mediaQuery: MediaQuery,
        private val readVerbSpecs: RemoteAppConfig.ReadVerbSpecs
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ReadVerbViewModel(wordCount, logger, mediaQuery, readVerbSpecs) as T
    }
}
