package ca.cyletra.android.experiments

/**
 * This class represents an experiment registered on the experiment
 * Vendor (see [ExperimentVendor]). It provides the experiment's meta-data
 * and fires rewards.
 */
class Experiment(
        val name: String,
        val variant: String,
        private val sendReward: (String) -> Unit,
        private val getMetadata: (String) -> String
) {
    /**
     * Returns additional meta-data attached to specific outcome of the current experiment.
     *
     * @param key Name of meta-data entry as specified in experiments configuration
     * @return Meta-data assigned to outcome
     */
    operator fun get(key: String) = getMetadata(key)

    /**
     * Marks point when experiment that is related to requested goal is finished
     *
     * @param goal The goal name
     */
    fun reward(goal: String) {
        // Passed through unchanged to the sendReward function given at construction.
        sendReward(goal)
    }

    /**
     * Return the user friendly description of the class, surfacing the
     * name and its variant
     *
     * @return String
     */
    override fun toString(): String {
        // Only name and variant are shown; the two function fields are left out.
        return "name=$name, variant=$variant"
    }
}
