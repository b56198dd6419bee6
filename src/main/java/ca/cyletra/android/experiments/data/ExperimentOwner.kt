package ca.cyletra.android.experiments.data

/**
 * The interface implemented by classes that need a new
 * [Experiment]
 *
 * Sample usage:
 *
 * ```
 *  class MyClassNeedsExperiment: ExperimentOwner {
 *      override val name: String
 *          get() = "my_class_needs_experiment"
 *
 *      ...
 *  }
 *
 * ```
 */
interface ExperimentOwner {
    /**
     * The name for an experiment
     */
    val name: String
}
