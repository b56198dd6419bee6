/*
 * Plain data holder for one category record, keeping both priority values as strings alongside
 * nested metadata.
 */
package ca.cyletra.android.model

import ca.cyletra.aggregate.Metadata

data class CategoryItemJson(
    val id: Int,
    val name: String,
    val slug: String,
    val image: String,
    val priority: String,
    val priorityWhenInlined: String,
    val metadata: Metadata
)
