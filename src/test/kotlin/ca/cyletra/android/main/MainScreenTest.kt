package ca.cyletra.android.main

import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.android.AppTest
import ca.cyletra.android.R
import ca.cyletra.android.StandIn
import ca.cyletra.android.settle
import ca.cyletra.android.textViews
import ca.cyletra.android.ui.StoryActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class MainScreenTest : AppTest() {

    @Test
    fun oneTabPerNavigationEntryAndTheHomeLineupPagesNearItsEndAndOpensStories() {
        StandIn.start()
        val activity = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        settle()

        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).menu
        assertEquals(listOf("Top Stories", "World"), (0 until tabs.size()).map { tabs.getItem(it).title.toString() })

        // The home lineup ("news", 10 a page) shows the stand-in's first items as cards, with the
        // app config's four context cards and its ad slot at 3.
        val titles = textViews(activity.window.decorView).map { it.text.toString() }
        assertTrue(titles.contains("Harbour bridge reopens after two-year repair"))
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        val firstPage = list.adapter!!.itemCount
        assertEquals(15, firstPage)

        list.scrollToPosition(firstPage - 1)
        settle()

        // Near the end the next page (the lineup's last nine items, one more ad slot) joins the list.
        assertEquals(25, list.adapter!!.itemCount)

        // A tapped card opens its story.
        list.scrollToPosition(0)
        settle(2)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle(2)
        assertEquals(StoryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
