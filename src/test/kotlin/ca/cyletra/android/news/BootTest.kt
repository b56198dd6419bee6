package ca.cyletra.android.news

import ca.cyletra.android.AppTest
import ca.cyletra.android.StandIn
import ca.cyletra.android.data.db.DeepLinkLineupDAO
import ca.cyletra.android.settle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication

@LazyApplication(LazyApplication.LazyLoad.ON)
class BootTest : AppTest() {

    @Test
    fun bootRunsTheInitializersThatSyncTheDeepLinkLineups() {
        StandIn.start()
        RuntimeEnvironment.getApplication()
        settle()

        val world = GlobalContext.get().get<DeepLinkLineupDAO>().queryDeepLinkLineupByPath("/news/world")
        assertEquals("world-lineup", world.slug)
    }
}
