/*
 * Tells whether a category's metadata gives a non-blank lineup slug or id.
 */
package ca.cyletra.aggregate

fun Category.hasCuratedFeed(): Boolean =
    !metadata.orderLineupSlug.isNullOrBlank() || !metadata.orderLineupId.isNullOrBlank()
