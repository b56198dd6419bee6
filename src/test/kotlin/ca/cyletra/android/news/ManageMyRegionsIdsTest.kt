package ca.cyletra.android.news

import ca.cyletra.aggregate.CategoriesRepository
import ca.cyletra.android.AppTest
import ca.cyletra.android.StandIn
import ca.cyletra.android.news.refresh.managemyregions.ManageMyRegionsIds
import ca.cyletra.android.utils.CbcSharedPreferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext

class ManageMyRegionsIdsTest : AppTest() {

    private val koin = GlobalContext.get()

    @Test
    fun legacySelectionBecomesOrderedByNameWithoutOtherSets() = runBlocking {
        StandIn.start()
        // The regions of the stand-in's content API, cached the way the app caches them.
        koin.get<CategoriesRepository>().getCategories("cbc-regional", true)
        // Toronto, Manitoba and a category that is no region, as an older version saved them.
        koin.get<CbcSharedPreferences>().putSelectedCategoryIds(setOf("101", "104", "7"))

        val regions = koin.get<ManageMyRegionsIds>()

        assertEquals(listOf(104, 101), regions.getOrderedSelectedCategoryIds())
        assertEquals(listOf("Manitoba", "Toronto"), regions.getOrderedSelectedCategoryNames())
    }
}
