/*
 * Section title row; typePriority 0 puts it before higher-typePriority items in its group.
 */
package ca.cyletra.android.news.refresh.managemyregions

data class HeaderItem(
    override val text: String,
    override val group: Group
) : Item() {
    override val typePriority: Int = 0
}
