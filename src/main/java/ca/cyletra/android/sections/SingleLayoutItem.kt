/*
 * Item variant that pairs a title, an optional image and tracking with an aggregate request and an
 * optional toolbar title.
 */
package ca.cyletra.android.sections

import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.Tracking

data class SingleLayoutItem(
    override val title: String,
    override val imageUrl: String?,
    override val tracking: Tracking,
    val aggregateRequest: AggregateRequest,
    val toolbarTitle: String?
) : Item()
