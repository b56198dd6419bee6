/*
 * Follows a story from the main screen's lineup into the story screen, the photo gallery and a
 * linked story. It also checks the sign-in and rating prompts, an unknown id and text scaling.
 * tapCard scrolls the lineup one position at a time until a child shows the wanted title, clicks
 * it, and returns the intent the main screen started. Each test builds the next activity from that
 * intent, and results are read from shown text, content descriptions and the fragments the main
 * screen holds.
 */
package ca.cyletra.android.ui

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.android.AppTest
import ca.cyletra.android.R
import ca.cyletra.android.StandIn
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.android.news.refresh.inapprating.InAppRatingDialogFragment
import ca.cyletra.android.news.refresh.ui.RouterActivity
import ca.cyletra.android.settle
import ca.cyletra.android.textViews
import ca.cyletra.android.utils.CbcSharedPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

class StoryScreenTest : AppTest() {

    private fun texts(view: View) = textViews(view).map { it.text.toString() }

    /** Taps the home lineup's card with this title; gives the intent the app started. */
    private fun tapCard(main: MainActivity2, title: String): Intent {
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        // firstNotNullOf scrolls to each adapter position and searches the attached children for
        // the title; it stops at the first match and throws if no position shows it.
        val card = (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
            list.scrollToPosition(position)
            settle(1)
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { title in texts(it) }
        }
        card.performClick()
        settle(2)
        return shadowOf(main).nextStartedActivity
    }

    private fun openMain(): ActivityController<MainActivity2> {
        StandIn.start()
        // StandIn is started before the main screen is built, and the controller is returned so
        // tests can pause and resume the screen.
        return Robolectric.buildActivity(MainActivity2::class.java).setup().also { settle() }
    }

    @Test
    fun aTappedCardShowsTheStoryHeadlineParagraphsAndImages() {
        val intent = tapCard(openMain().get(), HEADLINE)
        val story = Robolectric.buildActivity(StoryActivity::class.java, intent).setup().get()
        settle()

        val shown = texts(story.window.decorView)
        assertTrue(shown.contains(HEADLINE))
        assertTrue(shown.contains("The first crossing drew a crowd of early risers."))
        assertTrue(shown.contains("Crews paint the new lanes."))
        val image = ArrayList<View>()
        // The image is found by its content description, and exactly one view must carry it.
        story.window.decorView.findViewsWithText(image, "Workers on the bridge deck", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        assertTrue(image.single() is ImageView)
    }

    @Test
    fun aGalleryCardOpensTheGalleryWithItsCaptions() {
        val intent = tapCard(openMain().get(), "In photos: the first snow of the season")
        // A gallery card must start PhotoGalleryActivity rather than StoryActivity.
        assertEquals(PhotoGalleryActivity::class.java.name, intent.component?.className)
        val gallery = Robolectric.buildActivity(PhotoGalleryActivity::class.java, intent).setup().get()
        settle()

        val shown = texts(gallery.window.decorView)
        assertTrue(shown.contains("Snow settles on the harbour at dawn."))
        assertTrue(shown.contains("Children build the first snowman of the year."))
    }

    @Test
    fun theFourthStoryOffersSignInAndTheFifthShowsTheRatingDialogOnReturn() {
        val main = openMain()
        // read counts from 0, so read == 3 is the fourth story opened and read == 4 is the fifth.
        repeat(5) { read ->
            val intent = tapCard(main.get(), HEADLINE)
            // The main screen is paused while the story is open and resumed after it closes, as
            // when going back, and the rating dialog is checked on that return.
            main.pause()
            val story = Robolectric.buildActivity(StoryActivity::class.java, intent).setup().also { settle() }
            assertEquals(read == 3, "Sign in" in texts(story.get().window.decorView))
            story.pause().stop()
            main.resume()
            settle(2)
            // hostsRatingDialog checks each fragment and, recursively, its child fragments, so a
            // rating dialog nested under another fragment is still found.
            val dialogShown = main.get().supportFragmentManager.fragments.any { it.hostsRatingDialog() }
            assertEquals(read == 4, dialogShown)
        }
    }

    private fun androidx.fragment.app.Fragment.hostsRatingDialog(): Boolean =
        this is InAppRatingDialogFragment || childFragmentManager.fragments.any { it.hostsRatingDialog() }

    @Test
    fun aBodyLinkToAStoryOnTheSiteOpensThatStory() {
        val story = Robolectric.buildActivity(StoryActivity::class.java, tapCard(openMain().get(), HEADLINE)).setup().get()
        settle()
        // The paragraph is found by a phrase in its text; its Spanned text must hold exactly one
        // ClickableSpan, whose onClick is called directly.
        val body = textViews(story.window.decorView).first { "two years of repairs" in it.text }
        (body.text as Spanned).getSpans(0, body.text.length, ClickableSpan::class.java).single().onClick(body)

        // The system hands the site's link to the app's router, which opens the story it names.
        val link = shadowOf(story).nextStartedActivity
        // The link is first resolved through the package manager to show that the manifest routes
        // it to RouterActivity; setClass then aims it there for the build.
        assertEquals(RouterActivity::class.java.name, story.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val router = Robolectric.buildActivity(RouterActivity::class.java, link.setClass(story, RouterActivity::class.java)).setup().get()
        val linked = Robolectric.buildActivity(StoryActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        settle()
        assertTrue("Provinces agree on new health funding plan" in texts(linked.window.decorView))
    }

    @Test
    fun anUnknownIdLeavesTheScreenOpen() {
        StandIn.start()
        // The story URI for this id is made with PolopolyRouterFragment.buildRouterUri, passing
        // null for its second argument.
        val intent = Intent().putExtra("key_data_uri", PolopolyRouterFragment.buildRouterUri("1.9999999", null).toString())
        val story = Robolectric.buildActivity(StoryActivity::class.java, intent).setup().get()
        settle()

        // The expected outcome is that the screen stays open rather than finishing when the story
        // lookup fails.
        assertFalse(story.isFinishing)
    }

    @Test
    fun theChosenTextSizeScalesTheStoryScreensText() {
        // The text size preferences are written with commit, which is synchronous, before the
        // activity is built, so they are read when it is created.
        CbcSharedPreferences.getInstance(RuntimeEnvironment.getApplication()).legacyPrefs.edit()
            .putBoolean("key_text_size_enabled", true).putInt("key_text_size_step", 2).commit()
        val story = Robolectric.buildActivity(StoryActivity::class.java, Intent()).setup().get()

        // With size step 2 chosen, the story activity's own resources must carry a font scale of
        // 1.25.
        assertEquals(1.25f, story.resources.configuration.fontScale)
    }

    private companion object {
        /**
         * The title of the lineup card that several of these tests open.
         */
        const val HEADLINE = "Harbour bridge reopens after two-year repair"
    }
}
