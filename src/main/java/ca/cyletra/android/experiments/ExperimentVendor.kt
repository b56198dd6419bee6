package ca.cyletra.android.experiments

/**
 * This is the entry point requesting an [Experiment].
 */
interface ExperimentVendor {
    /**
     * Returns currently active [Experiment] for [ExperimentOwner]
     */
    fun getExperiment(owner: ExperimentOwner): Experiment
}
