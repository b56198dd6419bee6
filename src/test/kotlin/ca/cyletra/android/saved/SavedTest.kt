package ca.cyletra.android.saved

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.android.AppTest
import ca.cyletra.android.R
import ca.cyletra.android.StandIn
import ca.cyletra.android.card
import ca.cyletra.android.connect
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.android.settle
import ca.cyletra.android.textViews
import ca.cyletra.android.ui.StoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SavedTest : AppTest() {

    private val bridge = "Harbour bridge reopens after two-year repair"
    private val health = "Provinces agree on new health funding plan"

    private fun openMainScreen() = Robolectric.buildActivity(MainActivity2::class.java).setup().get().also { settle() }

    private fun MainActivity2.saveIcon(title: String) =
        card(findViewById<RecyclerView>(R.id.recyclerView)!!, title).findViewById<View>(R.id.cardSave)!!

    @Test
    fun savedStoriesKeepTheirIconListOnTheSavedScreenAndDeleteOneByOne() {
        StandIn.start()
        var main = openMainScreen()
        main.saveIcon(bridge).performClick()
        main.saveIcon(health).performClick()
        settle()

        // A refresh (the main screen opened again) still shows both saved.
        main = openMainScreen()
        assertTrue(main.saveIcon(bridge).isSelected && main.saveIcon(health).isSelected)

        // Off the network, a lineup never loaded (a card's category) offers the saved stories.
        connect(false)
        StandIn.stop()
        card(main.findViewById<RecyclerView>(R.id.recyclerView)!!, health).findViewById<View>(R.id.cardCategory)!!.performClick()
        settle()
        main.findViewById<View>(R.id.btnOffline)!!.performClick()
        val saved = Robolectric.buildActivity(SavedActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settle()
        fun titles() = textViews(saved.window.decorView).map { it.text.toString() }
        // Taps the view that takes clicks for the text shown.
        fun tap(text: String) = generateSequence<View>(textViews(saved.window.decorView).first { it.text == text }) {
            it.parent as? View
        }.first { it.hasOnClickListeners() }.performClick()
        assertTrue(titles().containsAll(listOf(bridge, health)))

        // Edit, select one, delete: the other stays.
        shadowOf(saved).clickMenuItem(1)
        settle(2)
        tap(bridge)
        settle(2)
        tap("Delete")
        settle()
        assertFalse(titles().contains(bridge))
        assertTrue(titles().contains(health))

        // A tap opens the story.
        tap(health)
        assertEquals(StoryActivity::class.java.name, shadowOf(saved).nextStartedActivity.component?.className)
    }
}
