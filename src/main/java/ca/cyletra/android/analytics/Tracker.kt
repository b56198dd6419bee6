package ca.cyletra.android.analytics

/**
 * Receives analytics events; shouldTrackEvent filters before trackEvent.
 */
interface Tracker {
    fun trackEvent(event: Event?)

    fun shouldTrackEvent(event: Event?): Boolean
}
