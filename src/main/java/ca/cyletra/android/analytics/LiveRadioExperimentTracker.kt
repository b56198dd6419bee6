/*
 * Turns analytics events into rewards on the live radio rollout experiment by matching each event
 * name to one reward call; a STREAMED event also earns the live radio reward when its media is an
 * audio broadcast.
 */
package ca.cyletra.android.analytics

import android.content.Context
import ca.cyletra.android.experiments.listen.LiveRadioRolloutExperiment

class LiveRadioExperimentTracker(val context:Context,val experiment: LiveRadioRolloutExperiment):Tracker {

    override fun trackEvent(event: Event?) {
        // A null event or an unlisted name matches no branch, so no reward is given.
        when (event?.name){
            "LOADED" -> {experiment.loadedReward()}
            "STREAMED" -> {experiment.streamedReward()
                // Live radio: an audio broadcast stream
                if(event.dalRequest?.content?.media?.type.equals("broadcast",true) && event.dalRequest?.content?.media?.audioVideo.equals("Audio",true)){
                    experiment.liveRadioStreamedReward()
                }
            }
            "READ" -> {experiment.readReward()}
            "WATCHED" -> {experiment.watchedReward()}
            "LISTENED" -> {experiment.listenReward()}
        }
    }

    /**
     * Accepts every event, including null.
     */
    override fun shouldTrackEvent(event: Event?): Boolean {
        return true
    }

}
