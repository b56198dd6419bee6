/*
 * Opens MainActivity2 on the tabs of the fetched navigation config and walks their screens by
 * finding text views and clicking them: section rows, category sets, multi-layout buckets,
 * sub-navigation, the schedule with its reminder alarm, and the page a story launch is credited
 * to. openTab fixes the order: StandIn.start(), then fetchAndPersist, then build and settle, then
 * select the tab. select and tap each settle after acting, so every check reads the screen the
 * action led to.
 */
package ca.cyletra.android.main

import android.app.AlarmManager
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.AppTest
import ca.cyletra.android.R
import ca.cyletra.android.StandIn
import ca.cyletra.android.card
import ca.cyletra.android.navigation.NavigationConfigRepository
import ca.cyletra.android.news.refresh.managemyregions.ManageMyRegionsIds
import ca.cyletra.android.settle
import ca.cyletra.android.textViews
import ca.cyletra.android.ui.StoryActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/** The tabs of the stand-in's navigation config: sections, buckets, the pager and the schedule. */
class TabScreensTest : AppTest() {

    private fun openTab(title: String): MainActivity2 {
        StandIn.start()
        // runBlocking lets the fetch finish before the activity is built; without it the tabs
        // would come from the stored asset, which holds only Top Stories and World, and the first
        // lookup of a tab such as Sections would throw.
        runBlocking { GlobalContext.get().get<NavigationConfigRepository>().fetchAndPersist() }
        val main = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        settle()
        main.select(title)
        return main
    }

    private fun MainActivity2.select(title: String) {
        val tabs = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        // first throws if no menu item has exactly that title, so a misspelt tab fails here rather
        // than leaving the previous tab selected.
        tabs.selectedItemId = (0 until tabs.menu.size()).map { tabs.menu.getItem(it) }.first { it.title == title }.itemId
        settle()
    }

    /**
     * Gives the titles of the toolbar menu's current items in order, so a menu can be compared
     * before and after a tab switch.
     */
    private fun MainActivity2.menuTitles() = binding.toolbar.menu.let { menu -> (0 until menu.size()).map { menu.getItem(it).title.toString() } }

    private fun MainActivity2.texts() = textViews(window.decorView).map { it.text.toString() }

    /** Taps the row (the nearest clickable view) that shows [text]. */
    private fun MainActivity2.tap(text: String) {
        // The label itself is often not clickable, so the loop climbs parents from the first text
        // view with exactly that text until it reaches one that takes the click.
        var view: View = textViews(window.decorView).first { it.text.toString() == text }
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        settle()
    }

    @Test
    fun sectionsTabListsItsSectionsAndARowOpensItsLineup() {
        val main = openTab("Sections")
        assertTrue(main.texts().containsAll(listOf("World", "Politics", "Top picks", "Weekend", "More sections")))

        main.tap("World")

        assertTrue(main.texts().contains("Harbour bridge reopens after two-year repair"))
    }

    @Test
    fun aCategorySetRowListsItsCategoriesAndOneOpensItsLineup() {
        val main = openTab("Sections")
        main.tap("Regions")
        assertTrue(main.texts().containsAll(listOf("British Columbia", "Montreal", "Toronto")))

        main.tap("Toronto")

        assertTrue(main.texts().contains("City council votes on transit expansion"))
    }

    @Test
    fun multiLayoutRowShowsItsBucketsWithTheirItems() {
        val main = openTab("Sections")
        main.tap("Top picks")

        val texts = main.texts()
        assertTrue(texts.containsAll(listOf("Top stories", "Harbour bridge reopens after two-year repair")))
    }

    @Test
    fun aBucketCardTappedAfterALineupOpensItsStoryCreditedToItsPage() {
        val main = openTab("Sections")
        main.tap("Politics")
        // Going back from the Politics lineup returns to the sections list, so the next tap finds
        // Top picks; the test checks that the lineup opened first leaves no trace on the later
        // story's credit.
        main.onBackPressed()
        settle()
        main.tap("Top picks")
        main.tap("Harbour bridge reopens after two-year repair")

        val intent = shadowOf(main).nextStartedActivity
        // The credit names the tab and the row, tab.sections.top-picks, not the Politics lineup
        // opened before.
        assertEquals("tab.sections.top-picks", intent.getParcelableExtra<FeatureName>("feature_name").toString())
        val story = Robolectric.buildActivity(StoryActivity::class.java, intent).setup().get()
        settle()
        assertTrue(textViews(story.window.decorView).any { it.text.toString() == "Harbour bridge reopens after two-year repair" })
    }

    @Test
    fun fourCardBucketShowsItsFourCards() {
        val main = openTab("Sections")
        main.tap("Top picks")

        // "More stories" is the home lineup's second page of four.
        val bucket = card(main.findViewById<RecyclerView>(R.id.bucketsRecyclerView), "More stories")
        val titles = listOf(
            "Markets steady as interest rates hold", "Live: council votes on the transit plan",
            "Election debate: five things to watch", "In photos: the first snow of the season"
        )
        // Each once: the card table alone.
        assertEquals(titles, textViews(bucket).map { it.text.toString() }.filter { it in titles })
    }

    @Test
    fun aHomeCardTappedAfterLocalIsCreditedToTheHomeLineup() {
        // Saving Toronto as the only selected region, id 101, before the activity is built gives
        // the Local tab a region to show.
        GlobalContext.get().get<ManageMyRegionsIds>().saveOrderedSelectedCategories(listOf(101), listOf("Toronto"))
        val main = openTab("Local")
        main.select("Top Stories")
        main.tap("Harbour bridge reopens after two-year repair")

        // After the detour through Local, a card on Top Stories must still be credited to the home
        // lineup, tab.news, not to Local.
        assertEquals("tab.news", shadowOf(main).nextStartedActivity.getParcelableExtra<FeatureName>("feature_name").toString())
    }

    @Test
    fun aSwitchBackToTopStoriesLeavesOnlyItsMenu() {
        val main = openTab("Top Stories")
        val lineupMenu = main.menuTitles()

        main.select("Sections")
        main.select("Top Stories")

        assertEquals(lineupMenu, main.menuTitles())
    }

    @Test
    fun subNavigationSecondTabShowsItsLineup() {
        val main = openTab("Sections")
        main.tap("Weekend")
        main.tap("World")

        assertTrue(main.texts().contains("Harbour bridge reopens after two-year repair"))
    }

    @Test
    fun scheduleListsRowsWithTimesAndAReminderSetsAnAlarmUntilUndone() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val main = openTab("Schedule")
        // The row is expected to start at 14:00 UTC on the current UTC date; its label is that
        // instant in the device's zone with pattern h:mm a, e.g. 2:00 PM when the default zone is
        // UTC, or 9:00 AM at UTC−5.
        val start = LocalDate.now(ZoneOffset.UTC).atStartOfDay(ZoneOffset.UTC).plusHours(14)
        val time = start.withZoneSameInstant(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("h:mm a"))
        assertTrue(main.texts().containsAll(listOf("Council votes on the transit plan", time)))

        var row: View = textViews(main.window.decorView).first { it.text == "Council votes on the transit plan" }
        // Climbs from the title to the first ancestor holding a scheduleReminder view, so this
        // row's reminder is clicked and not another row's.
        while (row.findViewById<View>(R.id.scheduleReminder) == null) row = row.parent as View
        row.findViewById<View>(R.id.scheduleReminder).performClick()
        settle()
        val alarms = shadowOf(main.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // single() fails unless exactly one alarm is scheduled; its trigger time must be the start
        // instant in epoch milliseconds.
        assertEquals(start.toInstant().toEpochMilli(), alarms.scheduledAlarms.single().triggerAtTime)

        // Undo is found by its string resource text and must cancel the alarm, leaving none
        // scheduled.
        main.tap(main.getString(R.string.undo))
        assertEquals(0, alarms.scheduledAlarms.size)

        main.tap("Council votes on the transit plan")
        assertEquals(StoryActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }
}
