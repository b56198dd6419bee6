package ca.cyletra.android.experiments.listen

import ca.cyletra.android.experiments.data.ExperimentVendor

/**
 * The roll-out experiment of the hourly news show; adds the show's own streamed and listened goals.
 */
class TwthRolloutExperiment(
    experimentVendor: ExperimentVendor,
    name: String
) : LiveRadioRolloutExperiment(experimentVendor, name) {

    fun streamedTwthReward() = reward("streamedTwth")

    fun listenTwthReward() = reward("listenedTwth")
}
