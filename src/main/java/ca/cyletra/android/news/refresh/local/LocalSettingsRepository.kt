/*
 * Contract for reading the followed region ids and sort order, as flows or one-off reads, and
 * saving the sort order.
 */
package ca.cyletra.android.news.refresh.local

import kotlinx.coroutines.flow.Flow

interface LocalSettingsRepository {
    fun getFollowedRegionIdsFlow(): Flow<List<Int>>

    suspend fun getFollowedRegionIds(): List<Int>

    fun getSortOrderFlow(): Flow<SortOrder>
    suspend fun getSortOrder(): SortOrder?

    suspend fun setSortOrder(sortOrder: SortOrder)
}
