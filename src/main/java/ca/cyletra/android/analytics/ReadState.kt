/*
 * Holds three read-condition flags; hasRead reports true only when all three are set.
 */
package ca.cyletra.android.analytics

internal data class ReadState(
    val hasReachedScrollDepth: Boolean = false,
    val hasSpentEnoughTime: Boolean = false,
    val hasEnoughPoints: Boolean = false
) {
    fun hasRead(): Boolean =
        hasReachedScrollDepth && hasSpentEnoughTime && hasEnoughPoints
}
