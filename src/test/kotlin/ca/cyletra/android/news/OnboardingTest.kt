package ca.cyletra.android.news

import android.app.Activity
import android.view.View
import ca.cyletra.android.AppTest
import ca.cyletra.android.R
import ca.cyletra.android.StandIn
import ca.cyletra.android.news.refresh.managemyregions.ManageMyRegionsIds
import ca.cyletra.android.news.refresh.ui.onboarding.OnboardingActivity
import ca.cyletra.android.settle
import ca.cyletra.android.textViews
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

class OnboardingTest : AppTest() {

    private lateinit var activity: Activity

    @Before
    fun toTheRegionsStep() {
        StandIn.start()
        activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        settle()
        activity.findViewById<View>(R.id.lets_go_button).performClick()
        settle()
    }

    private fun tap(label: String) {
        (textViews(activity.window.decorView).first { it.text == label }.parent as View).performClick()
        settle(2)
    }

    @Test
    fun chosenRegionsAreSavedInListOrder() = runBlocking {
        tap("Toronto")
        tap("British Columbia")
        activity.findViewById<View>(R.id.save_regions_button).performClick()
        settle(2)

        val regions = GlobalContext.get().get<ManageMyRegionsIds>()
        assertEquals(listOf(103, 101), regions.getOrderedSelectedCategoryIds())
        assertEquals(listOf("British Columbia", "Toronto"), regions.getOrderedSelectedCategoryNames())
    }

    @Test
    fun noRegionChosenCannotBeSaved() {
        val save = activity.findViewById<View>(R.id.save_regions_button)
        assertFalse(save.isEnabled)

        tap("Toronto")
        tap("Toronto")

        assertFalse(save.isEnabled)
    }
}
