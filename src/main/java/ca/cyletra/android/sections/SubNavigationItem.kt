/*
 * Item variant that adds an optional subtitle, item id, list of sub tabs and toolbar title, all of
 * them nullable.
 */
package ca.cyletra.android.sections

import ca.cyletra.aggregate.Tracking
import ca.cyletra.android.navigation.GraphDescription

data class SubNavigationItem(
    override val title: String,
    override val imageUrl: String?,
    override val tracking: Tracking,
    val subtitle: String?,
    val itemId: Int?,
    val subTabs: List<GraphDescription.SubTabs>?,
    val toolbarTitle: String?
) : Item()
