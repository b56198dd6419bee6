/*
 * Loads regional categories when created, turns them into a list of region rows and headers split
 * into a my-regions group and an all-regions group, and saves the user's chosen regions. The init
 * block calls getRegions, which updates the loading and error flows and fills categories. items()
 * maps each non-null categories value through toItems, which reads the user's stored ids to mark
 * matching regions. The first id list read is kept as a baseline, so onCleared calls cbcTracking
 * only when a later save differs from it.
 */
package ca.cyletra.android.news.refresh.managemyregions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import ca.cyletra.aggregate.CategoriesRepository
import ca.cyletra.aggregate.Category
import ca.cyletra.android.analytics.CbcTrackingWrapper
import ca.cyletra.android.data.repository.UserCategoriesRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class ManageMyRegionsViewModel(
    private val userCategoriesRepository: UserCategoriesRepository,
    private val categoriesRepository: CategoriesRepository,
    private val cbcTracking: CbcTrackingWrapper
) : ViewModel() {

    companion object {
        private val HEADER_ITEMS = listOf(
            HeaderItem("My Regions", Group.MY_REGIONS),
            HeaderItem("All Regions", Group.ALL_REGIONS)
        )
    }

    /**
     * Stays null until the first non-empty fetch, and filterNotNull in items() means collectors
     * see nothing before then.
     */
    private val categories = MutableStateFlow<List<Category>?>(null)

    private val error = MutableStateFlow(false)

    private val loading = MutableStateFlow(false)

    /**
     * Set only on the first setMyRegions call, so later remappings never move the baseline that
     * trackEditedLocalFeed compares against.
     */
    private var initialMyRegionsIds: List<Int>? = null

    /**
     * Remains null unless saveMyRegions runs, and null means onCleared tracks nothing.
     */
    private var savedMyRegionsIds: List<Int>? = null

    init {
        getRegions()
    }

    fun items(): Flow<List<Item>> = categories.filterNotNull().map { toItems(it) }

    fun error(): StateFlow<Boolean> = error

    fun loading(): StateFlow<Boolean> = loading

    fun getRegions() {
        viewModelScope.launch {
            loading.value = true
            error.value = false
            val regions = categoriesRepository.getCategories("cbc-regional", true)
            // An empty result keeps any earlier categories and only raises the error flag.
            if (regions.isNotEmpty()) {
                categories.value = regions
            } else {
                error.value = true
            }
            loading.value = false
        }
    }

    private suspend fun toItems(categories: List<Category>): List<Item> {
        // Every category starts in ALL_REGIONS with Icon.ADD, and setMyRegions then moves the
        // stored ones. Headers are added so that ItemsComparator can place them among the regions.
        val list = categories.map {
            RegionItem(it.id, it.name, Group.ALL_REGIONS, Icon.ADD)
        }
        return setMyRegions(list)
            .plus(HEADER_ITEMS)
            .sortedWith(ItemsComparator)
    }

    private suspend fun setMyRegions(list: List<RegionItem>): List<RegionItem> {
        val mutableList = list.toMutableList()
        val myRegionsIds = userCategoriesRepository.getUserCategoriesIds()
        if (initialMyRegionsIds == null) {
            initialMyRegionsIds = myRegionsIds
        }
        // The position in the stored id list becomes the priority. For example, ids [7, 3] give
        // region 7 priority 0 and region 3 priority 1. Stored ids with no matching category are
        // skipped.
        myRegionsIds.forEachIndexed { index, regionId ->
            val regionIndex = mutableList.indexOfFirst { it.id == regionId }
            if (regionIndex != -1) {
                mutableList[regionIndex] = mutableList[regionIndex].copy(
                    group = Group.MY_REGIONS,
                    icon = Icon.REMOVE,
                    priority = index
                )
            }
        }
        return mutableList
    }

    fun saveMyRegions(items: List<Item>) {
        val regionItems = items.filterIsInstance<RegionItem>()
        // The saved order follows the order of the items passed in.
        val myRegions = regionItems.filter { it.group == Group.MY_REGIONS }
        val myRegionsIds = myRegions.map { it.id }
        val myRegionsName = myRegions.map { it.text }
        userCategoriesRepository.saveUserCategories(myRegionsIds, myRegionsName)
        savedMyRegionsIds = myRegionsIds
    }

    override fun onCleared() {
        super.onCleared()
        trackEditedLocalFeed()
    }

    private fun trackEditedLocalFeed() {
        // The lists are compared element by element, so reordering the same regions still counts
        // as an edit. incrementEditsMade runs only when tracking happens.
        if (savedMyRegionsIds == null || savedMyRegionsIds == initialMyRegionsIds) {
            return
        }
        cbcTracking.trackEditedLocalFeed(
            savedMyRegionsIds!!,
            userCategoriesRepository.incrementEditsMade()
        )
    }

    class Factory(
        private val userCategoriesRepository: UserCategoriesRepository,
        private val categoriesRepository: CategoriesRepository,
        private val cbcTracking: CbcTrackingWrapper
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // A new instance is returned whatever modelClass is, through an unchecked cast.
            return ManageMyRegionsViewModel(
                userCategoriesRepository,
                categoriesRepository,
                cbcTracking
            ) as T
        }
    }
}
