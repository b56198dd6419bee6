/*
 * Suspending lookups of region categories by id, one or many, plus a reset of cached regions.
 */
package ca.cyletra.android.news.refresh.local

import ca.cyletra.aggregate.Category

interface RegionRepository {
    suspend fun getRegion(id: Int): Category?
    suspend fun getRegions(ids: List<Int>): List<Category>
    suspend fun resetCachedRegions()
}
