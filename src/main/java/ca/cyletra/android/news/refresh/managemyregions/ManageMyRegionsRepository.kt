/*
 * Implements user category storage by delegating ordered id reads and saves to the ids holder. It
 * also keeps an edit counter in preferences.
 */
package ca.cyletra.android.news.refresh.managemyregions

import ca.cyletra.android.data.repository.UserCategoriesRepository
import ca.cyletra.android.utils.CbcSharedPreferences

class ManageMyRegionsRepository(
    private val manager: ManageMyRegionsIds,
    private val prefs: CbcSharedPreferences
) : UserCategoriesRepository {
    override suspend fun getUserCategoriesIds(): List<Int> {
        return manager.getOrderedSelectedCategoryIds()
    }

    override fun saveUserCategories(ids: List<Int>, names: List<String>) {
        manager.saveOrderedSelectedCategories(ids, names)
    }

    override fun incrementEditsMade(): Int {
        // A missing key counts as zero, so the first call stores and returns 1.
        val newValue = prefs.getInteger("key_regions_edit_pref", 0) + 1
        prefs.putInteger("key_regions_edit_pref", newValue)

        return newValue
    }
}
