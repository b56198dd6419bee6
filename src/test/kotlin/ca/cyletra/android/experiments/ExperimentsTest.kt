package ca.cyletra.android.experiments

import ca.cyletra.android.AppTest
import ca.cyletra.android.StandIn
import ca.cyletra.android.experiments.data.ExperimentVendor
import ca.cyletra.android.news.refresh.lineup.localnudgecard.LocalNudgeCardExperiment
import ca.cyletra.android.sections.SectionsTabTitleExperiment
import ca.cyletra.android.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication

@LazyApplication(LazyApplication.LazyLoad.ON)
class ExperimentsTest : AppTest() {

    @Test
    fun theExperimentsConfigFetchedAtStartTurnsARunningExperimentOn() {
        // Up before the app starts (lazily, below), as the start asks the stand-in.
        StandIn.start()
        RuntimeEnvironment.getApplication()
        settle()

        val koin = GlobalContext.get()
        val vendor = koin.get<ExperimentVendor>()
        assertEquals("on", vendor.getExperiment(koin.get<SectionsTabTitleExperiment>())?.variant)
        // Listed but not running: no experiment, so the owner keeps its defaults.
        assertNull(vendor.getExperiment(koin.get<LocalNudgeCardExperiment>()))
    }
}
