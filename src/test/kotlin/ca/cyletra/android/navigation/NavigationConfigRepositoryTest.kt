/*
 * Checks which navigation config NavigationConfigRepository.get returns: the asset's two tabs
 * until fetchAndPersist succeeds, the fetched five tabs after, and the asset again when a fetch
 * fails, when the answer lacks graphDescriptions, or when the stored file is cut short. Each test
 * compares tab titles in order.
 */
package ca.cyletra.android.navigation

import android.content.Context
import ca.cyletra.android.AppTest
import ca.cyletra.android.StandIn
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import java.io.File

class NavigationConfigRepositoryTest : AppTest() {

    /**
     * Taken from the Koin graph with the app's own dependencies; the test that needs its own
     * client builds a separate instance.
     */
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
        // Unlike the first test, StandIn.start() is not called, so this fetch fails, and get must
        // still give the asset's two tabs.
        repository.fetchAndPersist()

        assertEquals(listOf("Top Stories", "World"), repository.get().graphDescriptions.map { it.tabTitle })
    }

    @Test
    fun remoteCopyThatDoesNotParseKeepsTheCurrentOne() = runBlocking {
        // A remote copy without graphDescriptions, as a server answering with an unrelated body.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("{}".toResponseBody()).build()
        }.build()
        val koin = GlobalContext.get()
        // Built with the same Koin dependencies and default filename, but with a client whose
        // interceptor answers every request with 200 and the body {} without touching the network.
        val repository = NavigationConfigRepository(koin.get(), koin.get(), koin.get(named("default_navigation_filename")), client)

        repository.fetchAndPersist()

        assertEquals(listOf("Top Stories", "World"), repository.get().graphDescriptions.map { it.tabTitle })
    }

    @Test
    fun aStoredCopyCutShortGivesWayToTheAsset() {
        // As a kill in the middle of writing the remote copy leaves it.
        val koin = GlobalContext.get()
        // Writes JSON that stops right after the array opens, at filesDir/navigation_<config
        // name>.json; get must fall back to the asset instead of failing on the parse.
        File(koin.get<Context>().filesDir, "navigation_${koin.get<NavigationConfigName>().name}.json").writeText("{\"graphDescriptions\": [")

        assertEquals(listOf("Top Stories", "World"), repository.get().graphDescriptions.map { it.tabTitle })
    }
}
