package ca.cyletra.android.aggregate

import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.Category
import ca.cyletra.android.lineup.LineupItem

/**
 * Builds the content API requests of the lineups. Every request starts from the same defaults
 * (first page, [PAGE_SIZE] items), so the lineup screens page them alike.
 */
class AggregateRequestCreator {

    fun withDefaults(block: AggregateRequest.Builder.() -> Unit): AggregateRequest =
        AggregateRequest.Builder()
            .page(1)
            .pageSize(PAGE_SIZE)
            .apply(block)
            .build()

    fun fromLineupSlug(slug: String) = withDefaults { lineupSlug(slug) }

    fun fromSearch(searchQuery: String) = withDefaults { query(searchQuery) }

    /**
     * A search inside the Olympics lineups only.
     */
    fun fromOlympicSearch(searchQuery: String) = withDefaults {
        query(searchQuery)
        categorySet(OLYMPICS_CATEGORY_SET)
    }

    /**
     * The category of a card: its curated lineup when it has one, else its items by recency.
     */
    fun fromLineupItemToCategory(lineupItem: LineupItem) = withDefaults {
        val slug = lineupItem.categoryLineupSlug
        if (slug != null) {
            lineupSlug(slug)
        } else {
            categoryIds(lineupItem.categoryId?.toString())
            sort(SORT_BY_RECENCY)
        }
    }

    fun fromCategoryByRecency(category: Category) = withDefaults {
        categoryIds(category.id.toString())
        sort(SORT_BY_RECENCY)
    }

    /**
     * The category's curated lineup; a category without one falls back to its items by recency.
     */
    fun fromCategoryByCuration(category: Category): AggregateRequest =
        category.metadata.orderLineupSlug?.let { fromLineupSlug(it) }
            ?: fromCategoryByRecency(category)

    companion object {
        const val PAGE_SIZE = 20
        const val OLYMPICS_CATEGORY_SET = "olympics"
        const val SORT_BY_RECENCY = "publishedAt"
    }
}
