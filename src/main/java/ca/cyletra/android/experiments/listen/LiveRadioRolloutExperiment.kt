package ca.cyletra.android.experiments.listen

import ca.cyletra.android.experiments.data.ExperimentOwner
import ca.cyletra.android.experiments.data.ExperimentVendor

/**
 * The live radio roll-out experiment: each user action rewards its goal, when the user is in the
 * experiment.
 */
open class LiveRadioRolloutExperiment(
    private val experimentVendor: ExperimentVendor,
    override val name: String
) : ExperimentOwner {

    protected fun reward(goal: String) {
        experimentVendor.getExperiment(this)?.reward(goal)
    }

    fun loadedReward() = reward("loaded")

    fun streamedReward() = reward("streamed")

    fun liveRadioStreamedReward() = reward("liveRadioStreamed")

    fun readReward() = reward("read")

    fun watchedReward() = reward("watched")

    fun listenReward() = reward("listened")
}
