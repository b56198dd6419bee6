/*
 * Keeps the user's selected regional categories as ordered, comma-joined id and name lists in
 * preferences, and copies them once from an older unordered set of selected ids. The copy can
 * start from initialize, which launches it on the given scope, or from
 * getOrderedSelectedCategoryIds, which runs it before reading. Two flags record which list has
 * been copied, and an explicit save sets both, so the copy never overwrites a saved order.
 */
package ca.cyletra.android.news.refresh.managemyregions

import ca.cyletra.aggregate.Category
import ca.cyletra.aggregate.CategoryDao
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.utils.Initializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

open class ManageMyRegionsIds(
    private val dao: CategoryDao,
    private val prefs: CbcSharedPreferences,
    private val scope: CoroutineScope
) : Initializer {

    override fun initialize() {
        // Skips launching a coroutine when both lists are already copied.
        if (hasCopiedUnorderedToOrderedCollection()) {
            return
        }
        scope.launch {
            copyUnorderedToOrderedCollection()
        }
    }

    private fun hasCopiedUnorderedToOrderedCollection(): Boolean {
        return (prefs.getBoolean(KEY_HAS_COPIED_UNORDERED_IDS_TO_ORDERED, false) &&
                prefs.getBoolean(KEY_HAS_COPIED_UNORDERED_NAMED_TO_ORDERED, false)
                )
    }

    private suspend fun copyUnorderedToOrderedCollection() {
        // Checked again because getOrderedSelectedCategoryIds calls this directly, not only
        // through initialize.
        if (hasCopiedUnorderedToOrderedCollection()) {
            return
        }
        // With no legacy selection, no flag is set, so the copy is tried again on each later call.
        val selectedCategories = prefs.getSelectedCategoryIds().ifEmpty {
            return
        }
        // The order comes from the dao's name sort. For example, a legacy set {"7","3"} whose
        // names sort 3 before 7 becomes ids [3, 7].
        val regions = dao.getCategoriesSortedByName("cbc-regional").filter { category ->
            selectedCategories.contains(category.id.toString())
        }
        copyUnorderedIdsToOrdered(regions)
        copyUnorderedNamesToOrdered(regions)
    }

    private fun copyUnorderedIdsToOrdered(regions: List<Category>) {
        // Each flag is checked on its own, so a copy that stopped after the ids only finishes the
        // names.
        if (prefs.getBoolean(KEY_HAS_COPIED_UNORDERED_IDS_TO_ORDERED, false)) {
            return
        }
        saveOrderedSelectedCategoryIds(regions.map(Category::id))
        prefs.putBoolean(KEY_HAS_COPIED_UNORDERED_IDS_TO_ORDERED, true)
    }

    private fun copyUnorderedNamesToOrdered(regions: List<Category>) {
        if (prefs.getBoolean(KEY_HAS_COPIED_UNORDERED_NAMED_TO_ORDERED, false)) {
            return
        }
        saveOrderedSelectedCategoryNames(regions.map(Category::name))
        prefs.putBoolean(KEY_HAS_COPIED_UNORDERED_NAMED_TO_ORDERED, true)
    }

    /**
     * Ordered selected categories
     */
    suspend fun getOrderedSelectedCategoryIds(): List<Int> {
        copyUnorderedToOrderedCollection()
        // For example, "3,7" is read as [3, 7], and a missing value gives an empty list.
        return prefs.getString(KEY_ORDERED_SELECTED_CATEGORY_IDS, null)?.let {  ids ->
            ids.split(SEPARATOR.toRegex()).map(String::toInt)
        } ?: emptyList()
    }

    open fun getOrderedSelectedCategoryNames(): List<String> =
        prefs.getString(KEY_ORDERED_SELECTED_CATEGORY_NAMES, null)?.let {  ids ->
            ids.split(SEPARATOR.toRegex())
        } ?: emptyList()

    fun saveOrderedSelectedCategories(ids: List<Int>, names: List<String>) {
        saveOrderedSelectedCategoryIds(ids)
        saveOrderedSelectedCategoryNames(names)
        // A saved order supersedes the legacy set, so the one-time copy must not overwrite it.
        prefs.putBoolean(KEY_HAS_COPIED_UNORDERED_IDS_TO_ORDERED, true)
        prefs.putBoolean(KEY_HAS_COPIED_UNORDERED_NAMED_TO_ORDERED, true)
    }

    private fun saveOrderedSelectedCategoryIds(ids: List<Int>) {
        // An empty list joins to "", which is stored as null so a later read returns an empty list
        // instead of failing to parse "".
        prefs.putString(KEY_ORDERED_SELECTED_CATEGORY_IDS, ids.joinToString(
            SEPARATOR).ifBlank { null })
        // Also rewrites the legacy unordered set so it matches the ordered ids.
        prefs.putSelectedCategoryIds(ids.map(Int::toString).toSet())
    }

    private fun saveOrderedSelectedCategoryNames(names: List<String>) {
        prefs.putString(KEY_ORDERED_SELECTED_CATEGORY_NAMES, names.joinToString(
            SEPARATOR).ifBlank { null })
    }

    fun orderedSelectedCategoryIdsPrefsKey() = KEY_ORDERED_SELECTED_CATEGORY_IDS

    companion object {
        private const val KEY_HAS_COPIED_UNORDERED_IDS_TO_ORDERED = "has_copied_unordered_to_ordered"
        private const val KEY_HAS_COPIED_UNORDERED_NAMED_TO_ORDERED = "has_set_ordered_selected_category_names"

        private const val KEY_ORDERED_SELECTED_CATEGORY_IDS = "ordered_selected_category_ids"
        private const val KEY_ORDERED_SELECTED_CATEGORY_NAMES = "ordered_selected_category_names"

        private const val SEPARATOR = ","
    }
}
