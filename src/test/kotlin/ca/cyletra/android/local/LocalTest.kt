/*
 * Robolectric tests of the Local tab and its regions, run against StandIn's server, with regions
 * saved through ManageMyRegionsIds before any screen starts. The first test walks one live-radio
 * session end to end: the dialog opens the tab, and a card starts a station in the mini player.
 * Drags then open and close the full player, the pager moves to the next region, and close stops
 * the player service. The other tests check the publish-time sort and the Manage my regions
 * screen. drag sends raw touch events so that gesture handling runs, which performClick would
 * skip.
 */
package ca.cyletra.android.local

import android.content.DialogInterface
import android.media.AudioManager
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ca.cyletra.android.AppTest
import ca.cyletra.android.R
import ca.cyletra.android.StandIn
import ca.cyletra.android.assertPlaced
import ca.cyletra.android.search
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.android.news.refresh.local.LocalSettingsRepository
import ca.cyletra.android.news.refresh.local.SortOrder
import ca.cyletra.android.news.refresh.managemyregions.ManageMyRegionsIds
import ca.cyletra.android.news.refresh.ui.SplashActivity
import ca.cyletra.android.player.ui.AudioFragment
import ca.cyletra.android.player.utils.AudioPlayerService
import ca.cyletra.android.player.utils.PlayerManager
import ca.cyletra.android.settle
import ca.cyletra.android.textViews
import kotlinx.coroutines.runBlocking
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
        // Ids and names are saved in matching order, and that order decides which region the pager
        // shows second.
        GlobalContext.get().get<ManageMyRegionsIds>().saveOrderedSelectedCategories(listOf(101, 103), listOf("Toronto", "British Columbia"))
        // The app's start fetches the navigation config, which has the Local tab.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        settle()
        // The controller is kept because search needs it to deliver the SEARCH intent.
        val main = Robolectric.buildActivity(MainActivity2::class.java).setup()
        val activity = main.get()
        settle()

        // "Go" in the live-radio dialog opens the Local tab; its region's lineup starts with the card.
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        // Scrolled to the top because the card is the lineup's first item and must be bound to be
        // checked.
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        list.scrollToPosition(0)
        settle()
        assertPlaced(list.findViewHolderForAdapterPosition(0)!!.itemView)
        // Found from the activity, so the first playBtnLl in the view tree is the one clicked.
        activity.findViewById<View>(R.id.playBtnLl).performClick()
        settle()

        val mini = activity.findViewById<View>(R.id.miniMediaContainer)
        assertTrue(textViews(mini).any { it.text == "Toronto" })
        assertPlaced(mini)
        val player = PlayerManager.getInstance(activity)
        // The first part of playerState's value is read as playing: true here, and false after
        // pause.
        assertTrue(player.playerState.value!!.first)
        // Its bar under the row is the progress alone, without media3's own play button.
        assertNull(mini.findViewById<View>(R.id.playerControlView).findViewById(androidx.media3.ui.R.id.exo_play_pause))

        // A finger tap on the mini player's title opens the full player for the station; collapse comes back.
        drag(mini.findViewById(R.id.title), 0f)
        settle()
        assertEquals("Toronto", activity.findViewById<TextView>(R.id.audio_title).text.toString())
        assertPlaced(activity.supportFragmentManager.fragments.filterIsInstance<AudioFragment>().single().requireView())
        val speed = activity.findViewById<TextView>(R.id.audio_speed_text_view)
        assertEquals("1.0x", speed.text.toString())
        speed.performClick()
        assertEquals("1.5x", speed.text.toString())
        // A volume key changes the stream; its bar follows.
        val audio = activity.getSystemService(AudioManager::class.java)
        // The stream is set to 2 between the key's down and up events, and the bar is expected to
        // show 2 after the up.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN))
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0)
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN))
        assertEquals(2, activity.findViewById<SeekBar>(R.id.volume_seek_bar).progress)
        activity.findViewById<View>(R.id.collapse_audio).performClick()
        settle(2)
        assertNull(activity.findViewById(R.id.audio_title))
        // So does a swipe down on the full player.
        drag(mini.findViewById(R.id.title), 0f)
        settle()
        // A 300-pixel drag down from the full player's title, in two 150-pixel moves, closes the
        // player while the station keeps playing.
        drag(activity.findViewById(R.id.audio_title), 300f)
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

        // Pause keeps the station loaded, so play below resumes Vancouver rather than Toronto.
        mini.findViewById<View>(R.id.pause).performClick()
        settle(2)
        assertFalse(player.playerState.value!!.first)
        assertTrue(mini.findViewById<View>(R.id.play).isShown)

        // Play resumes the station shown.
        mini.findViewById<View>(R.id.play).performClick()
        settle(2)
        assertTrue(player.playerState.value!!.first)
        assertTrue(textViews(mini).any { it.text == "Vancouver" })

        // Over search results, Back closes the full player first and leaves the results.
        search(main, "bridge")
        drag(mini.findViewById(R.id.title), 0f)
        settle()
        activity.onBackPressed()
        settle(2)
        assertNull(activity.findViewById(R.id.audio_title))
        assertTrue(textViews(activity.findViewById(R.id.recyclerView)).any { it.text == "Harbour bridge reopens after two-year repair" })

        mini.findViewById<View>(R.id.close).performClick()
        settle(2)
        assertFalse(player.isPlayerInstantiated())
        assertTrue(textViews(mini).isEmpty())
        // nextStoppedService returns the oldest unread stop from the application's record, so the
        // first service stopped during the test must be AudioPlayerService.
        assertEquals(AudioPlayerService::class.java.name, shadowOf(activity.application).nextStoppedService.component?.className)
    }

    @Test
    fun aRegionSortedByPublishTimeListsItsNewestStoryFirst() {
        StandIn.start()
        GlobalContext.get().get<ManageMyRegionsIds>().saveOrderedSelectedCategories(listOf(101), listOf("Toronto"))
        // The sort order the user chose earlier: publish time.
        runBlocking { GlobalContext.get().get<LocalSettingsRepository>().setSortOrder(SortOrder.PUBLISH_TIME) }
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        settle()
        val activity = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        settle()

        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        val titles = textViews(activity.findViewById(R.id.recyclerView)).map { it.text.toString() }
        val newest = "Local teams head to the national finals"
        // Of the two stories, whichever comes first in the list must be the newest. With the
        // publish-time sort, the finals story comes before the council vote.
        assertEquals(newest, titles.first { it == newest || it == "City council votes on transit expansion" })
    }

    @Test
    fun manageMyRegionsFromTheDrawerListsTheChosenRegionsApart() {
        StandIn.start()
        GlobalContext.get().get<ManageMyRegionsIds>().saveOrderedSelectedCategories(listOf(101), listOf("Toronto"))
        val activity = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        settle()

        activity.findViewById<View>(R.id.manageMyRegionsContainer).performClick()
        settle()

        // The screen is taken as the parent of the titles container, so the check covers both the
        // chosen region and the others.
        val screen = activity.findViewById<View>(R.id.titlesContainer).parent as View
        assertTrue(textViews(screen).map { it.text.toString() }.containsAll(listOf("Toronto", "British Columbia")))
        assertPlaced(screen)
    }

    /** A finger on [view]'s centre that moves [dy] pixels down in two steps 10 ms apart, then lifts. */
    private fun drag(view: View, dy: Float) {
        // getLocationInWindow gives the view's top-left corner in window pixels, so x and y are
        // its centre in the coordinates the root view expects.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val start = SystemClock.uptimeMillis()
        // Step 0 is the down at y, step 1 a move by half of dy, and step 2 the up at the full dy.
        // With dy 300 that is 0, 150 and 300 pixels, 10 ms apart.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEachIndexed { step, action ->
            val event = MotionEvent.obtain(start, start + 10L * step, action, x, y + dy * step / 2, 0)
            // Sent to the root so that parents see the gesture first, as with a real touch, rather
            // than to the view itself.
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
    }
}
