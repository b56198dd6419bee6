/*
 * Holds one experiment's name, variant and policy, and passes reward and metadata calls to the
 * functions supplied at construction.
 */
package ca.cyletra.android.experiments.data

class Experiment(
    val name: String,
    val variant: String,
    val policy: String,
    private val sendReward: (String) -> Unit,
    private val getMetadata: (String) -> String
) {
    fun get(key: String): String = getMetadata(key)
    fun reward(goal: String) = sendReward(goal)

    override fun toString(): String = "name=$name, variant=$variant, policy=$policy"
}
