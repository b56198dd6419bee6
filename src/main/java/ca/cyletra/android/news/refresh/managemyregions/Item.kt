package ca.cyletra.android.news.refresh.managemyregions

/**
 * Manage My Regions items follow the following order (from high to low sorting priority):
 * - Group:
 *   - My Regions
 *   - All Regions
 * - Type priority
 * - Priority (ascending, region items only)
 * - Text (alphabetically)
 */
sealed class Item {
    /**
     * These are the keys ItemsComparator reads, in this precedence, with region priority checked
     * before text.
     */
    abstract val group: Group
    abstract val typePriority: Int
    abstract val text: String
}
