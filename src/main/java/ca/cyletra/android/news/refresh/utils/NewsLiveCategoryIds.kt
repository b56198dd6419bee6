/*
 * Answers whether a category id counts as live by checking it against a fixed id list.
 */
package ca.cyletra.android.news.refresh.utils

import ca.cyletra.android.utils.LiveCategoryIds

class NewsLiveCategoryIds(
    private val liveCategoryIds: List<Int> = listOf(532)
) : LiveCategoryIds {

    override operator fun contains(id: Int): Boolean {
        return liveCategoryIds.contains(id)
    }
}
