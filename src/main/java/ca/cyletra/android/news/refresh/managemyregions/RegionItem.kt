/*
 * A region row with an id, group, icon and ordering priority.
 */
package ca.cyletra.android.news.refresh.managemyregions

data class RegionItem(
    val id: Int,
    override val text: String,
    override val group: Group,
    val icon: Icon,
    val priority: Int = NO_PRIORITY
) : Item() {

    override val typePriority: Int = 1
}
