/*
 * Resolves regional categories by id from a local "cbc-regional" cache, fetching from the
 * aggregate service on a miss and storing the result. Lookups scan the whole list, and resetting
 * deletes the cached set so the next lookup fetches again.
 */
package ca.cyletra.android.news.refresh.local.data

import ca.cyletra.aggregate.AggregateService
import ca.cyletra.aggregate.Category
import ca.cyletra.aggregate.CategoryDao
import ca.cyletra.android.news.refresh.local.RegionRepository

class AggregateRegionRepository(
    private val aggregateService: AggregateService,
    private val categoryDao: CategoryDao
) : RegionRepository {

    /**
     * Returns null when no category has this id, even after a fresh remote fetch.
     */
    override suspend fun getRegion(id: Int): Category? {
        val categories = getCategories()
        return categories.find { category -> category.id == id }
    }

    override suspend fun getRegions(ids: List<Int>): List<Category> {
        val categories = getCategories()
        // Results follow the order of ids and skip unknown ids; for example, ids [3, 9, 3] with
        // only 3 known give two copies of category 3.
        return ids.mapNotNull { id -> categories.find { category -> category.id == id } }
    }

    override suspend fun resetCachedRegions() {
        categoryDao.deleteCategories("cbc-regional")
    }

    /**
     * Returns the cached categories if any, otherwise fetches the remote categories and caches them.
     */
    private suspend fun getCategories(): List<Category> {
        return getCachedCategories() ?: getRemoteCategories().also { cacheCategories(it) }
    }

    private suspend fun getRemoteCategories() =
        aggregateService.getCategories("cbc-regional")

    private suspend fun getCachedCategories(): List<Category>? {
        val categories = categoryDao.getCategoriesSortedByName("cbc-regional")
        // An empty cache counts as a miss, so a remote fetch that returns nothing is retried on
        // every call.
        return if (categories.isEmpty()) {
            null
        } else {
            categories
        }
    }

    private suspend fun cacheCategories(categories: List<Category>) {
        // Stamping the set lets the "cbc-regional" reads and deletes find these rows.
        val publisherCategories = categories.map { it.copy(set = "cbc-regional") }
        categoryDao.replaceCategorySet("cbc-regional", publisherCategories)
    }
}
