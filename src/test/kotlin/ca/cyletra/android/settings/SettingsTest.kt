/*
 * Exercises the settings screen opened from the main screen's drawer: the theme switch, the text
 * size bar, sign-in through a return link and sign-out, the account section, back from About, and
 * the thank-you dialog after a sign-in return. Most tests build MainActivity2, click the drawer's
 * settings row, and build OverlayFragmentLaunchActivity from the intent that click started. Later
 * steps act on that controller, so pause, resume and recreate all reach the same screen. Results
 * are read from shown text, view visibility, theme attributes and the dialogs Robolectric records.
 */
package ca.cyletra.android.settings

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import ca.cyletra.android.AppTest
import ca.cyletra.android.R
import ca.cyletra.android.StandIn
import ca.cyletra.android.assertPlaced
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.android.news.refresh.ui.OverlayFragmentLaunchActivity
import ca.cyletra.android.news.refresh.ui.RouterActivity
import ca.cyletra.android.news.refresh.ui.SplashActivity
import ca.cyletra.android.settle
import ca.cyletra.android.textViews
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

class SettingsTest : AppTest() {

    /** The drawer's settings row of [main], and the settings screen it opens. */
    private fun settingsFrom(main: Activity): ActivityController<OverlayFragmentLaunchActivity> {
        // The click only records a start intent; the settings screen exists once that intent is
        // built into an activity on the next line.
        main.findViewById<View>(R.id.settingsContainer).performClick()
        return Robolectric.buildActivity(OverlayFragmentLaunchActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().also { settle(2) }
    }

    private fun shown(activity: Activity) = textViews(activity.window.decorView).map { it.text.toString() }

    @Test
    fun switchingToTheDarkThemeRecreatesTheMainScreenInIt() {
        StandIn.start()
        val main = Robolectric.buildActivity(MainActivity2::class.java).setup()
        settle()
        val before = main.get()

        // The theme switch recreates activities, so main.get() afterwards returns a new
        // MainActivity2, which assertNotSame checks.
        settingsFrom(before).get().findViewById<View>(R.id.themeSwitchContainer).performClick()
        settle()

        assertNotSame(before, main.get())
        // Resolves the text colour attribute in the new instance's theme; the dark theme is
        // expected to give white text.
        val textColor = TypedValue().also { main.get().theme.resolveAttribute(R.attr.cbcThemeTextColor, it, true) }
        assertEquals(main.get().getColor(R.color.cbcWhite), textColor.data)
    }

    @Test
    fun aTouchAtAQuarterOfTheTextSizeBarChoosesItsSecondStep() {
        StandIn.start()
        val main = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        settle()
        val settings = settingsFrom(main).get()
        settings.findViewById<View>(R.id.textSizeSwitch).performClick()
        settle(2)

        val bar = settings.findViewById<SeekBar>(R.id.seekBar)
        // A touch at a quarter of the bar's width, sent as down then up, must land on progress 1,
        // the bar's second step counting from 0.
        val x = bar.width / 4f
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, bar.height / 2f, 0))
        }
        assertEquals(1, bar.progress)
    }

    @Test
    fun theReturnLinkSignsInAndSignOutReturnsToSignIn() {
        StandIn.start()
        val main = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        settle()
        val settings = settingsFrom(main)
        assertTrue(settings.get().findViewById<View>(R.id.signInButton).isShown)

        // The return link is sent to RouterActivity as a view intent. The settings screen is then
        // paused and resumed so it redraws with the signed-in account.
        Robolectric.buildActivity(RouterActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(RETURN_LINK))).setup()
        settle()
        settings.pause().resume()
        settle(2)
        assertTrue(shown(settings.get()).containsAll(listOf(USER_NAME, USER_EMAIL)))

        // Sign-out asks for confirmation, and the latest dialog's positive button confirms it.
        settings.get().findViewById<View>(R.id.signOutContainer).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertTrue(settings.get().findViewById<View>(R.id.signInButton).isShown)
        assertFalse(shown(settings.get()).contains(USER_NAME))
    }

    @Test
    fun settingsShowTheAccountSection() {
        StandIn.start()
        val main = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        settle()

        val settings = settingsFrom(main).get()
        assertTrue(shown(settings).containsAll(listOf(main.getString(R.string.settings_account), main.getString(R.string.sign_in))))
        assertPlaced(settings.window.decorView)
    }

    @Test
    fun backFromAboutShowsTheSettingsAndOneMoreBackClosesThemAlsoAfterARotation() {
        StandIn.start()
        val main = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        settle()
        val settings = settingsFrom(main)
        val faq = main.getString(R.string.settings_about_help_faq)

        settings.get().findViewById<View>(R.id.aboutCbcNewsContainer).performClick()
        settle(2)
        // The activity is recreated while About is shown, to check that About's content and the
        // later back steps still work after a rotation.
        settings.recreate()
        settle(2)
        assertTrue(shown(settings.get()).contains(faq))

        settings.get().onBackPressed()
        settle(2)
        assertTrue(settings.get().findViewById<View>(R.id.signInButton).isShown)
        settings.get().onBackPressed()
        // The second back, with only the settings left, must finish the activity.
        assertTrue(settings.get().isFinishing)
    }

    @Test
    fun aSignInReturnThanksOnceAndASecondStartDoesNot() {
        StandIn.start()
        // The router is built only to get the intent it starts next, which leads to the splash
        // screen.
        val router = Robolectric.buildActivity(RouterActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(RETURN_LINK))).setup().get()
        // The router starts again from the splash, which goes on once its fetches (the app config among them) are done.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        // Settles one step at a time, up to 100 times, until the splash has started its next
        // activity; peek leaves that intent in place.
        repeat(100) { if (shadowOf(splash).peekNextStartedActivity() == null) settle(1) }

        // The first pass expects the thanks once; the second pass is a later start of the main
        // screen and expects none.
        listOf(1, 0).forEach { thankYous ->
            val main = Robolectric.buildActivity(MainActivity2::class.java).setup()
            val thanks = main.get().getString(R.string.thank_you_header_text)
            // Counts texts equal to the thank-you header across every dialog that is still
            // showing.
            fun thanksShown() = ShadowDialog.getShownDialogs().filter { it.isShowing }
                .flatMap { textViews(it.window!!.decorView) }.count { it.text.toString() == thanks }
            settle()
            // Gives up to five more settle rounds while the expected count is not yet reached.
            repeat(5) { if (thanksShown() < thankYous) settle() }
            assertEquals(thankYous, thanksShown())
            // The process is killed while the thanks show; the screen comes back from its saved state.
            if (thankYous == 1) Robolectric.buildActivity(MainActivity2::class.java).setup(Bundle().also { main.saveInstanceState(it) })
            // Each pass's main screen is paused, stopped and destroyed before the next pass builds
            // its own.
            main.pause().stop().destroy()
        }
    }

    private companion object {
        /**
         * The sign-in return link passed to the router in two of the tests.
         */
        const val RETURN_LINK = "newsapp://authenticate?token=token-ana-7f3c"
        const val USER_NAME = "Ana Rivera"
        const val USER_EMAIL = "ana@mail.example"
    }
}
