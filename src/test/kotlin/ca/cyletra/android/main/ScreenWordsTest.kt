/*
 * Checks the words the main screen shows: the drawer's row labels once it is open, and the
 * no-connection banner after the connection drops. Each test builds MainActivity2 through
 * mainScreen and reads the text of every text view under one view id through texts.
 */
package ca.cyletra.android.main

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import ca.cyletra.android.AppTest
import ca.cyletra.android.R
import ca.cyletra.android.StandIn
import ca.cyletra.android.connect
import ca.cyletra.android.settle
import ca.cyletra.android.textViews
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ScreenWordsTest : AppTest() {

    /**
     * StandIn.start() runs before the build, so what it provides is in place when setup runs; the
     * trailing settle() lets work queued during setup finish before any view is read.
     */
    private fun mainScreen(): MainActivity2 {
        StandIn.start()
        return Robolectric.buildActivity(MainActivity2::class.java).setup().get().also { settle() }
    }

    private fun texts(activity: MainActivity2, id: Int) =
        textViews(activity.findViewById(id)).map { it.text.toString() }

    @Test
    fun theDrawerShowsItsRowLabels() {
        val activity = mainScreen()
        // Clicking the home item through the shadow opens the drawer, which still has to be slid
        // in by hand below.
        shadowOf(activity).clickMenuItem(android.R.id.home)
        // Robolectric draws no frames: the drawer slides in over the frames run here. A closed
        // drawer is hidden, so its rows show only once it opens.
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
        repeat(10) { drawer.computeScroll() }

        assertTrue(drawer.isDrawerVisible(GravityCompat.START))
        assertEquals(
            listOf("Watch videos", "Listen to radio and podcasts", "Manage my alerts", "Manage my regions",
                "International news", "Settings"),
            texts(activity, R.id.navigationView)
        )
    }

    @Test
    fun theOfflineBannerShowsWhenTheConnectionDrops() {
        val activity = mainScreen()
        val banner = activity.getString(R.string.no_internet_connection)
        // The banner's wording comes from the string resource, so the check follows any change to
        // it; the banner must be absent while connected.
        assertFalse(texts(activity, R.id.drawerLayout).contains(banner))

        connect(false)
        settle(2)
        assertTrue(texts(activity, R.id.drawerLayout).contains(banner))
    }
}
