package ca.cyletra.android.lineup

/**
 * An ad slot of a lineup, placed before the item at [index]. [size] is "WIDTHxHEIGHT" in dp.
 */
data class LineupAd(
    val index: Int,
    val size: String,
    val adHierarchy: String,
    val adUnit: String?
)
