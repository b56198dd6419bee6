/*
 * Sections of the region list; ItemsComparator puts the lower priority first.
 */
package ca.cyletra.android.news.refresh.managemyregions

enum class Group(val priority: Int) {
    MY_REGIONS(0),
    ALL_REGIONS(1)
}
