package ca.cyletra.android.local

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ca.cyletra.android.AppTest
import ca.cyletra.android.R
import ca.cyletra.android.StandIn
import ca.cyletra.android.assertPlaced
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.android.news.refresh.managemyregions.ManageMyRegionsIds
import ca.cyletra.android.news.refresh.ui.SplashActivity
import ca.cyletra.android.player.ui.AudioFragment
import ca.cyletra.android.player.utils.AudioPlayerService
import ca.cyletra.android.player.utils.PlayerManager
import ca.cyletra.android.settle
import ca.cyletra.android.textViews
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class LocalTest : AppTest() {

    @Test
    fun aRegionsLiveRadioCardPlaysItsStationInTheMiniPlayer() {
        StandIn.start()
        GlobalContext.get().get<ManageMyRegionsIds>().saveOrderedSelectedCategories(listOf(101, 103), listOf("Toronto", "British Columbia"))
        // The app's start fetches the navigation config, which has the Local tab.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        settle()
        val activity = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        settle()

        // "Go" in the live-radio dialog opens the Local tab; its region's lineup starts with the card.
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        list.scrollToPosition(0)
        settle()
        assertPlaced(list.findViewHolderForAdapterPosition(0)!!.itemView)
        activity.findViewById<View>(R.id.playBtnLl).performClick()
        settle()

        val mini = activity.findViewById<View>(R.id.miniMediaContainer)
        assertTrue(textViews(mini).any { it.text == "Toronto" })
        assertPlaced(mini)
        val player = PlayerManager.getInstance(activity)
        assertTrue(player.playerState.value!!.first)
        // Its bar under the row is the progress alone, without media3's own play button.
        assertNull(mini.findViewById<View>(R.id.playerControlView).findViewById(androidx.media3.ui.R.id.exo_play_pause))

        // A tap on the mini player opens the full player for the station; collapse comes back.
        (mini as ViewGroup).getChildAt(0).performClick()
        settle()
        assertEquals("Toronto", activity.findViewById<TextView>(R.id.audio_title).text.toString())
        assertPlaced(activity.supportFragmentManager.fragments.filterIsInstance<AudioFragment>().single().requireView())
        val speed = activity.findViewById<TextView>(R.id.audio_speed_text_view)
        assertEquals("1.0x", speed.text.toString())
        speed.performClick()
        assertEquals("1.5x", speed.text.toString())
        activity.findViewById<View>(R.id.collapse_audio).performClick()
        settle(2)
        assertNull(activity.findViewById(R.id.audio_title))
        assertTrue(player.playerState.value!!.first)
        assertTrue(textViews(mini).any { it.text == "Toronto" })

        // The next region's card (a swipe away) puts its station in the mini player instead.
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        pager.currentItem = 1
        settle()
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.playBtnLl).performClick()
        settle()
        assertTrue(textViews(mini).any { it.text == "Vancouver" })

        mini.findViewById<View>(R.id.pause).performClick()
        settle(2)
        assertFalse(player.playerState.value!!.first)
        assertTrue(mini.findViewById<View>(R.id.play).isShown)

        // Play resumes the station shown.
        mini.findViewById<View>(R.id.play).performClick()
        settle(2)
        assertTrue(player.playerState.value!!.first)
        assertTrue(textViews(mini).any { it.text == "Vancouver" })

        mini.findViewById<View>(R.id.close).performClick()
        settle(2)
        assertFalse(player.isPlayerInstantiated())
        assertTrue(textViews(mini).isEmpty())
        assertEquals(AudioPlayerService::class.java.name, shadowOf(activity.application).nextStoppedService.component?.className)
    }

    @Test
    fun manageMyRegionsFromTheDrawerListsTheChosenRegionsApart() {
        StandIn.start()
        GlobalContext.get().get<ManageMyRegionsIds>().saveOrderedSelectedCategories(listOf(101), listOf("Toronto"))
        val activity = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        settle()

        activity.findViewById<View>(R.id.manageMyRegionsContainer).performClick()
        settle()

        val screen = activity.findViewById<View>(R.id.titlesContainer).parent as View
        assertTrue(textViews(screen).map { it.text.toString() }.containsAll(listOf("Toronto", "British Columbia")))
        assertPlaced(screen)
    }
}
