/*
 * Drives the saved-stories flows through real views. Cards on the main screen are saved with their
 * save icon. The list is then reached either offline through the saved screen or through a Saved
 * tab, and one entry is deleted in edit mode. The helpers find views by shown text or content
 * description and walk up to the clickable view, so the tests tap what a user would see rather
 * than view ids.
 */
package ca.cyletra.android.saved

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.android.AppTest
import ca.cyletra.android.R
import ca.cyletra.android.StandIn
import ca.cyletra.android.card
import ca.cyletra.android.connect
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.android.navigation.NavigationConfigRepository
import ca.cyletra.android.settle
import ca.cyletra.android.textViews
import ca.cyletra.android.ui.StoryActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SavedTest : AppTest() {

    private val bridge = "Harbour bridge reopens after two-year repair"
    private val health = "Provinces agree on new health funding plan"

    /**
     * Builds and sets up a new MainActivity2 on each call, so calling it again acts as opening the
     * main screen afresh.
     */
    private fun openMainScreen() = Robolectric.buildActivity(MainActivity2::class.java).setup().get().also { settle() }

    /**
     * Finds the card with this title in the lineup list and returns its save icon; the !! fails
     * the test at once if the card or icon is missing.
     */
    private fun MainActivity2.saveIcon(title: String) =
        card(findViewById<RecyclerView>(R.id.recyclerView)!!, title).findViewById<View>(R.id.cardSave)!!

    private fun Activity.titles() = textViews(window.decorView).map { it.text.toString() }

    // Taps the view that takes clicks for the text shown.
    private fun Activity.tap(text: String) = generateSequence<View>(textViews(window.decorView).first { it.text == text }) {
        // Climbs from the text view through its parents to the first one with a click listener,
        // since the text itself need not take clicks; first throws if none has one.
        it.parent as? View
    }.first { it.hasOnClickListeners() }.performClick()

    // Taps the shown view described by [text] (an icon: a bar's tab or action item).
    private fun Activity.tapIcon(text: String) = ArrayList<View>().also {
        // Only the first match that is shown gets clicked, so hidden views carrying the same
        // description are skipped.
        window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
    }.first { it.isShown }.performClick()

    /** Edit (an action item), select [title], Delete. */
    private fun Activity.deleteSaved(title: String) {
        tapIcon(getString(R.string.edit_saved_articles))
        settle(2)
        tap(title)
        settle(2)
        tap("Delete")
        settle()
    }

    @Test
    fun savedStoriesKeepTheirIconListOnTheSavedScreenAndDeleteOneByOne() {
        StandIn.start()
        var main = openMainScreen()
        main.saveIcon(bridge).performClick()
        main.saveIcon(health).performClick()
        settle()

        // A refresh (the main screen opened again) still shows both saved.
        main = openMainScreen()
        // Both icons being selected on the new instance shows that the saved state outlived the
        // first main screen.
        assertTrue(main.saveIcon(bridge).isSelected && main.saveIcon(health).isSelected)

        // Off the network, a lineup never loaded (a card's category) offers the saved stories.
        connect(false)
        // The network is turned off and StandIn stopped before the category tap, so the tap runs
        // with nothing to load from.
        StandIn.stop()
        card(main.findViewById<RecyclerView>(R.id.recyclerView)!!, health).findViewById<View>(R.id.cardCategory)!!.performClick()
        settle()
        main.findViewById<View>(R.id.btnOffline)!!.performClick()
        // The saved screen is built from the intent the offline button started.
        val saved = Robolectric.buildActivity(SavedActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settle()
        assertTrue(saved.titles().containsAll(listOf(bridge, health)))

        // Edit, select one, delete: the other stays.
        saved.deleteSaved(bridge)
        assertFalse(saved.titles().contains(bridge))
        assertTrue(saved.titles().contains(health))

        // A tap opens the story.
        saved.tap(health)
        assertEquals(StoryActivity::class.java.name, shadowOf(saved).nextStartedActivity.component?.className)
    }

    @Test
    fun theSavedTabListsStoriesSavedFromCardsAndDeletesOne() {
        StandIn.start()
        // The navigation config is fetched and stored first, blocking the test thread, so the main
        // screen built next can offer the Saved tab tapped below.
        runBlocking { GlobalContext.get().get<NavigationConfigRepository>().fetchAndPersist() }
        val main = openMainScreen()
        main.saveIcon(bridge).performClick()
        main.saveIcon(health).performClick()
        settle()

        main.tapIcon("Saved")
        settle()
        assertTrue(main.titles().containsAll(listOf(bridge, health)))

        // The same edit, select and delete steps also work inside the main screen's Saved tab.
        main.deleteSaved(bridge)
        assertFalse(main.titles().contains(bridge))
        assertTrue(main.titles().contains(health))
    }
}
