package ca.cyletra.android.experiments.data

/**
 * This is the entry point requesting an [Experiment].
 */
interface ExperimentVendor {
    /**
     * Returns currently active [Experiment] for [ExperimentOwner], or null when it has none
     */
    fun getExperiment(owner: ExperimentOwner): Experiment?
}
