package ca.cyletra.android.navigation

import ca.cyletra.android.AppTest
import ca.cyletra.android.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext

class NavigationConfigRepositoryTest : AppTest() {

    private val repository: NavigationConfigRepository = GlobalContext.get().get()

    @Test
    fun remoteCopyReplacesTheAsset() = runBlocking {
        StandIn.start()
        assertEquals(listOf("Top Stories", "World"), repository.get().graphDescriptions.map { it.tabTitle })

        repository.fetchAndPersist()

        assertEquals(listOf("Top Stories", "Local", "Sections", "Saved", "Schedule"), repository.get().graphDescriptions.map { it.tabTitle })
    }

    @Test
    fun failedFetchKeepsTheAsset() = runBlocking {
        repository.fetchAndPersist()

        assertEquals(listOf("Top Stories", "World"), repository.get().graphDescriptions.map { it.tabTitle })
    }
}
