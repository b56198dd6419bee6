/*
 * A category counts as curated when either lineup identifier is non-blank.
 */
package ca.cyletra.android.aggregate

fun Category.hasCuratedFeed(): Boolean {
    return !metadata.orderLineupSlug.isNullOrBlank() ||
        !metadata.orderLineupId.isNullOrBlank()
}
