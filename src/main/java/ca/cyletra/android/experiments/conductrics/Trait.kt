package ca.cyletra.android.experiments.conductrics

/**
 * A user attribute (name and current value) that experiments may target.
 */
interface Trait {
    val name: String
    val value: String
}
