package ca.cyletra.android.sections

import ca.cyletra.aggregate.Tracking
import ca.cyletra.analytics.FeatureName

/**
 * A row that opens another sections list, read from its own remote-config file.
 */
data class NestedItem(
    override val title: String,
    override val imageUrl: String?,
    override val tracking: Tracking,
    val filename: String,
    val featureName: FeatureName,
    val toolbarTitle: String?
) : Item()
