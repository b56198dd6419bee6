/*
 * Models a config holding two lists of Items, regions and categories, each carrying names, paths
 * and tracking.
 */
package ca.cyletra.android.model

import ca.cyletra.aggregate.Tracking
import com.squareup.moshi.JsonClass

/**
 * No generated adapter, so parsing happens by reflection.
 */
@JsonClass(generateAdapter = false)
data class CategoryConfig(
    val regions: List<Item>,
    val category: List<Item>
) {
    data class Item(
        val id: Int,
        val name: String,
        val fileUrl: String?,
        val slug: String?,
        val orderLineupId: String,
        val path: String,
        val tracking: Tracking
    )
}
