/*
 * Steps through onboarding's region and alert choices and checks what they save and where
 * onboarding ends. @Before starts StandIn, builds OnboardingActivity and clicks lets_go_button, so
 * every test begins on the regions step. tap ticks or unticks the checkbox in the row that shows a
 * label, then settles so the save buttons and stored state reflect it.
 */
package ca.cyletra.android.news

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import ca.cyletra.android.AppTest
import ca.cyletra.android.R
import ca.cyletra.android.StandIn
import ca.cyletra.android.assertPlaced
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.android.news.refresh.local.RegionRepository
import ca.cyletra.android.news.refresh.managemyregions.ManageMyRegionsIds
import ca.cyletra.android.news.refresh.ui.onboarding.OnboardingActivity
import ca.cyletra.android.settle
import ca.cyletra.android.textViews
import ca.cyletra.android.utils.CbcSharedPreferences
import com.urbanairship.UAirship
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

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

    /** Ticks or unticks the checkbox of the row that shows [label]. */
    private fun tap(label: String) {
        // The label's direct parent is taken as the row and the first CheckBox among its children
        // is clicked, so this works only where label and checkbox are siblings; first throws if
        // either is absent.
        val row = textViews(activity.window.decorView).first { it.text == label }.parent as ViewGroup
        (0 until row.childCount).map { row.getChildAt(it) }.first { it is CheckBox }.performClick()
        settle(2)
    }

    @Test
    fun chosenRegionsAreSavedInListOrder() = runBlocking {
        tap("Toronto")
        tap("British Columbia")
        activity.findViewById<View>(R.id.save_regions_button).performClick()
        settle(2)

        // The Local tab empties the region cache after its first read; the saved order stays.
        GlobalContext.get().get<RegionRepository>().resetCachedRegions()
        val regions = GlobalContext.get().get<ManageMyRegionsIds>()
        // Toronto was ticked before British Columbia, yet the saved order is 103 then 101: it
        // follows the list's order, British Columbia first, not the tapping order.
        assertEquals(listOf(103, 101), regions.getOrderedSelectedCategoryIds())
        assertEquals(listOf("British Columbia", "Toronto"), regions.getOrderedSelectedCategoryNames())
    }

    @Test
    fun chosenAlertsAreSavedAndOnboardingEndsOnTheMainScreen() {
        // Skipping the regions step saves no region and moves to the alerts step, so the Toronto
        // tap below ticks an alert row.
        activity.findViewById<View>(R.id.skip_button).performClick()
        settle()
        tap("Toronto")
        tap("Breaking news")
        activity.findViewById<View>(R.id.save_alerts_button).performClick()
        settle(2)

        // Breaking news is saved as top_stories and Toronto as toronto; as a set, tapping order
        // does not matter.
        assertEquals(setOf("top_stories", "toronto"), GlobalContext.get().get<CbcSharedPreferences>().selectedAlerts)
        val main = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity2::class.java.name, main.component?.className)

        // The main screen's start registers them as the push channel's tags.
        Robolectric.buildActivity(MainActivity2::class.java, main).setup()
        // Read right after setup with no settle, so the tags must be registered while the activity
        // starts.
        assertEquals(setOf("top_stories", "toronto"), UAirship.shared().channel.tags)
    }

    @Test
    fun rowsCarryNoConsentMessage() {
        val shown = textViews(activity.window.decorView).map { it.text.toString() }
        assertTrue(shown.contains("Toronto"))
        assertFalse(shown.contains(activity.getString(R.string.recommended_for_you_off)))
        assertPlaced(activity.window.decorView)
    }

    @Test
    fun noRegionChosenCannotBeSaved() {
        val save = activity.findViewById<View>(R.id.save_regions_button)
        assertFalse(save.isEnabled)

        tap("Toronto")
        // Ticking and then unticking Toronto leaves no region chosen; the button must go back to
        // disabled rather than stay enabled from the first tick.
        tap("Toronto")

        assertFalse(save.isEnabled)
    }
}
