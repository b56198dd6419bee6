/*
 * Groups nullable order-lineup identifiers with a required Tracking value and adHierarchy string.
 */
package ca.cyletra.android.aggregate

data class Metadata(
    val orderLineupId: String?,
    val orderLineupSlug: String?,
    val tracking: Tracking,
    val adHierarchy: String
)
