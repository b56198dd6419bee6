/*
 * Implements the ordering documented on Item as a stateless singleton Comparator used when the
 * adapter sorts.
 */
package ca.cyletra.android.news.refresh.managemyregions

object ItemsComparator : Comparator<Item> {
    override fun compare(first: Item, second: Item): Int {
        var result = first.group.priority compareTo second.group.priority
        if (result != 0) return result

        result = first.typePriority compareTo second.typePriority
        if (result != 0) return result

        // If a header and a region item ever tie on group and typePriority, the priority step is
        // skipped and text decides. All Regions rows share NO_PRIORITY, so text orders them.
        if (first is RegionItem && second is RegionItem) {
            result = first.priority compareTo second.priority
            if (result != 0) return result
        }

        return first.text compareTo second.text
    }
}
