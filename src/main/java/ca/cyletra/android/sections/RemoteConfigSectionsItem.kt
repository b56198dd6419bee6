/*
 * Describes one section entry from remote config, where title, type and tracking are required and
 * every other field may be null.
 */
package ca.cyletra.android.sections

import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.Tracking
import ca.cyletra.android.model.Background
import ca.cyletra.android.navigation.GraphDescription

import com.squareup.moshi.JsonClass

/**
 * The generated Moshi adapter throws on JSON that lacks a non-null field.
 */
@JsonClass(generateAdapter = true)
data class RemoteConfigSectionsItem(
    val title: String,
    val toolbarTitle: String?,
    val subtitle: String?,
    val sportId: Int?,
    val subTabs: List<GraphDescription.SubTabs>?,
    val type: String,
    val filename: String?,
    val image: String?,
    val featureName: String?,
    val screenName: String?,
    val tracking: Tracking,
    val backgroundHeader: Background?,
    val aggregateRequest: AggregateRequest?
)
