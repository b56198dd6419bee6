package ca.cyletra.android.model.polopoly

/**
 * Holds two nullable attributes, a string and a double, unvalidated.
 */
data class ExtraAttributes(
    val liveondemand: String?,
    val runtime: Double?
)
