/*
 * Holds the tooltip's text plus tab position and tab count, which the handler packs into the
 * dialog's arguments.
 */
package ca.cyletra.android.news.refresh.tabtooltip

import ca.cyletra.android.navigation.NavDetails

data class TabTooltipNavDetails(val title: String,
                                val description: CharSequence,
                                val buttonDescription: String,
                                val tabPosition: Int,
                                val numTabs: Int) : NavDetails
