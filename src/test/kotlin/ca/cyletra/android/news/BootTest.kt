package ca.cyletra.android.news

import ca.cyletra.android.AppTest
import ca.cyletra.android.StandIn
import ca.cyletra.android.data.db.DeepLinkLineupDao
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
        val lineups = GlobalContext.get().get<DeepLinkLineupDao>()
        // The sync runs in the background: on a busy machine it may take longer than one settle.
        repeat(5) { if (lineups.queryByPath("/news/world") == null) settle() }

        assertEquals("world-lineup", lineups.queryByPath("/news/world")?.slug)
    }
}
