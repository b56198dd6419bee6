/*
 * Robolectric tests of lineup cards on the main screen, fed by StandIn's server. They cover live
 * flags and audio durations, the layout of a context card, opening a custom lineup card, and where
 * context cards go when the lineup is shorter than their positions. The @Before step gives each
 * test the main activity, and card scrolls the list until the wanted card is bound.
 */
package ca.cyletra.android.lineup

import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.AppTest
import ca.cyletra.android.R
import ca.cyletra.android.StandIn
import ca.cyletra.android.assertPlaced
import ca.cyletra.android.card
import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.android.settle
import ca.cyletra.android.textViews
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

class LineupCardsTest : AppTest() {

    private lateinit var main: MainActivity2
    /**
     * Looked up on each use, so it reads the RecyclerView as the screen stands after clicks.
     */
    private val list get() = main.findViewById<RecyclerView>(R.id.recyclerView)!!

    @Before
    fun openMainScreen() {
        StandIn.start()
        main = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        settle()
    }

    private fun cardTexts(title: String) = textViews(card(list, title)).map { it.text.toString() }

    @Test
    fun aLiveItemShowsItsLiveFlagAndAnAudioItemItsDuration() {
        assertTrue(cardTexts("Live: council votes on the transit plan").contains("LIVE"))
        // 1260 seconds of audio
        assertTrue(cardTexts("Morning panel: what the budget means for renters").contains("21:00"))
    }

    @Test
    fun aContextCardPlacesItsTextsAndButtonsApart() {
        card(list, "Your health this winter")
        assertPlaced(list)
    }

    @Test
    fun aCustomSingleLineupCardOpensItsLineup() {
        card(list, "Business at a glance").performClick()
        settle()
        val titles = textViews(list).map { it.text.toString() }
        assertTrue(titles.contains("Markets steady as interest rates hold"))
        // The opened lineup replaces the main one, whose first story no longer shows.
        assertFalse(titles.contains("Harbour bridge reopens after two-year repair"))
    }

    @Test
    fun contextCardsPlacedPastTheEndOfAShortLineupFollowItInTheirOrder() = runBlocking {
        val koin = GlobalContext.get()
        val request = AggregateRequest.Builder().lineupSlug("news").build()
        // The first emission that has data, cut to three items, so most of the configured card
        // positions lie past the end.
        val items = koin.get<LineupRepository>().getLineupItems(true, request, true).first { it.data != null }.data!!.take(3)

        // The config places its cards at 2, 5, 9 and 10.
        val lineup = koin.get<LineupContentIntersperser>().intersperse(items, request, FeatureName("tab.news"), null)

        // With three items, position 2 is the only card place inside the lineup. drop(4) skips the
        // three items and that card, leaving the other three cards in their configured order.
        assertEquals(listOf("cc-compact", "cc-full", "cc-custom"), lineup.drop(4).map { (it as RemoteAppConfig.ContextCard).id })
    }
}
