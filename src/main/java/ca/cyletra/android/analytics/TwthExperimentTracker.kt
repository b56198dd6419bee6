/*
 * Turns analytics events into rollout experiment rewards, chosen by event name. shouldTrackEvent
 * accepts every event; null events and unmatched names do nothing. STREAMED and LISTENED add a
 * second, Twth-specific reward when the application reports Twth playing.
 */
package ca.cyletra.android.analytics

import android.content.Context

import ca.cyletra.android.core.CbcApplication
import ca.cyletra.android.experiments.listen.TwthRolloutExperiment

class TwthExperimentTracker(
    val context: Context,
    val experiment: TwthRolloutExperiment
) :
    Tracker {
    override fun shouldTrackEvent(event: Event?): Boolean {
        return true
    }

    override fun trackEvent(event: Event?) {
        event?.let {
            // Names match exactly and case-sensitively, so any other spelling falls through
            // without effect.
            when (it.name) {
                "LOADED" -> {
                    experiment.loadedReward()
                }
                "STREAMED" -> {
                    experiment.streamedReward()
                    // Checked when the event arrives, so the extra reward depends on the playback
                    // state at that moment.
                    if ((context.applicationContext as CbcApplication).isTwthPlaying()) {
                        experiment.streamedTwthReward()
                    }
                }
                "READ" -> {
                    experiment.readReward()
                }
                "WATCHED" -> {
                    experiment.watchedReward()
                }
                "LISTENED" -> {
                    experiment.listenReward()
                    if ((context.applicationContext as CbcApplication).isTwthPlaying()) {
                        experiment.listenTwthReward()
                    }
                }
            }
        }
    }
}
