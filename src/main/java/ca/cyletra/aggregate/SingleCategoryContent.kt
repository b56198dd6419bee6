/*
 * Contract for content exposing one category's properties, each nullable so implementations may
 * leave any unset.
 */
package ca.cyletra.aggregate

interface SingleCategoryContent {
    val categoryId: Int?
    val categoryImage: String?
    val categoryLineupSlug: String?
    val categoryName: String?
    val categoryOrderLineupId: String?
    val categorySlug: String?
    val categoryTracking: Tracking?
}
