/*
 * Drives the main screen's search with different queries and checks where each leads: a list of
 * matching stories, a web view for a site address, a single item for a source id, an internal-mode
 * dialog whose message depends on the network, and no change for a blank query. The @Before method
 * opens MainActivity2 after StandIn.start() and clears the starts recorded during setup, so every
 * nextStartedActivity read in a test comes from that test's own search.
 */
package ca.cyletra.android.main

import android.app.SearchManager
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import ca.cyletra.android.AppTest
import ca.cyletra.android.R
import ca.cyletra.android.StandIn
import ca.cyletra.android.connect
import ca.cyletra.android.search
import ca.cyletra.android.news.refresh.ui.OverlayFragmentLaunchActivity
import ca.cyletra.android.settle
import ca.cyletra.android.textViews
import ca.cyletra.android.ui.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog

class SearchTest : AppTest() {

    private lateinit var main: ActivityController<MainActivity2>

    @Before
    fun openMainScreen() {
        StandIn.start()
        main = Robolectric.buildActivity(MainActivity2::class.java).setup()
        settle()
        // Without this, a start recorded while the screen opened could be taken for the one the
        // search triggered.
        shadowOf(main.get()).clearNextStartedActivities()
    }

    private fun shownTexts() = textViews(main.get().findViewById<View>(R.id.recyclerView)!!).map { it.text.toString() }

    /**
     * Both sides are checked, so a list that shows everything cannot pass: the title must be shown
     * and the other item must not.
     */
    private fun assertListed(title: String, not: String) {
        assertTrue(shownTexts().contains(title))
        assertFalse(shownTexts().contains(not))
    }

    @Test
    fun aQueryListsTheMatchingStories() {
        search(main, "bridge")
        assertListed("Harbour bridge reopens after two-year repair", not = "Provinces agree on new health funding plan")
    }

    @Test
    fun aSiteAddressOpensTheWebViewUnderTheAppsName() {
        search(main, "www.news.example/news/1.7002")
        val web = shadowOf(main.get()).nextStartedActivity
        assertEquals("https://www.news.example/news/1.7002", web.getStringExtra("webview_url"))
        assertEquals("News", Robolectric.buildActivity(WebViewActivity::class.java, web).setup().get().title)
    }

    @Test
    fun aSourceIdListsThatItem() {
        search(main, "1.7001002")
        assertListed("Provinces agree on new health funding plan", not = "Harbour bridge reopens after two-year repair")
    }

    @Test
    fun internalModeTurnsOnAndLeadsToSettings() {
        search(main, "internalmode")
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Internal mode turned on.", shadowOf(dialog).message)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(1)
        val toSettings = shadowOf(main.get()).nextStartedActivity
        assertEquals(OverlayFragmentLaunchActivity::class.java.name, toSettings.component?.className)
        // Settings now show the internal-mode row.
        val settings = Robolectric.buildActivity(OverlayFragmentLaunchActivity::class.java, toSettings).setup().get()
        settle()
        // isShown is true only when the view and every ancestor are visible, so a row that is
        // inflated but hidden fails here.
        assertTrue(settings.findViewById<View>(R.id.internalModeContainer)!!.isShown)
    }

    @Test
    fun offTheNetworkInternalModeSaysSo() {
        connect(false)
        search(main, "internalmode")
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.startsWith("You need to be on"))
    }

    @Test
    fun aBlankQueryChangesNothing() {
        val before = shownTexts()
        // search must return null for a query of spaces only; the next step sends a blank query
        // straight in as an ACTION_SEARCH intent, so the activity's own intent path is covered
        // too, and the list must equal the one captured before.
        assertNull(search(main, "   "))
        main.newIntent(Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, " "))
        settle()
        assertEquals(before, shownTexts())
    }
}
