/*
 * Keeps the local tab's sort order in shared preferences and exposes it and the followed region
 * ids as flows. Each flow emits the current value on start, then re-reads it whenever its
 * preference key changes. Conflation keeps only the newest value for slow collectors.
 */
package ca.cyletra.android.news.refresh.local.data

import ca.cyletra.android.news.refresh.local.LocalSettingsRepository
import ca.cyletra.android.news.refresh.local.SortOrder
import ca.cyletra.android.news.refresh.managemyregions.ManageMyRegionsIds
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.utils.changes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart

private const val KEY_LOCAL_TAB_SORT_ORDER = "localTabSortOrder"

class SharedPrefLocalSettingsRepository(
    private val cbcPreferences: CbcSharedPreferences,
    private val manager: ManageMyRegionsIds
) : LocalSettingsRepository {

    override fun getSortOrderFlow(): Flow<SortOrder> =
        cbcPreferences.sharedPreference.changes(KEY_LOCAL_TAB_SORT_ORDER)
            .mapNotNull { getSortOrder() }
            .onStart { getSortOrder()?.let { emit(it) } }
            .conflate()

    override suspend fun setSortOrder(sortOrder: SortOrder) {
        cbcPreferences.putString(KEY_LOCAL_TAB_SORT_ORDER, sortOrder.name)
    }

    override suspend fun getSortOrder(): SortOrder? {
        // The order is stored by enum name, so valueOf throws IllegalArgumentException for a
        // string that names no SortOrder constant.
        return cbcPreferences.getString(KEY_LOCAL_TAB_SORT_ORDER, null)?.let { sortOrderName ->
            SortOrder.valueOf(sortOrderName)
        }
    }

    override fun getFollowedRegionIdsFlow(): Flow<List<Int>> =
        cbcPreferences.sharedPreference.changes(manager.orderedSelectedCategoryIdsPrefsKey())
            .mapNotNull { getFollowedRegionIds() }
            .onStart { emit(getFollowedRegionIds()) }
            .conflate()

    override suspend fun getFollowedRegionIds(): List<Int> {
        return manager.getOrderedSelectedCategoryIds()
    }
}
