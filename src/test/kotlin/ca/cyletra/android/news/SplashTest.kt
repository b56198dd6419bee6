package ca.cyletra.android.news

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import ca.cyletra.android.AppTest
import ca.cyletra.android.R
import ca.cyletra.android.StandIn
import ca.cyletra.android.assertPlaced
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.android.news.refresh.ui.SplashActivity
import ca.cyletra.android.news.refresh.ui.onboarding.OnboardingActivity
import ca.cyletra.android.settle
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SplashTest : AppTest() {

    private fun splash(): Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /** The screen the splash starts once its fetches are done. */
    private fun nextScreen(splash: Activity): String? {
        repeat(100) {
            settle(1)
            shadowOf(splash).nextStartedActivity?.let { return it.component?.className }
        }
        return null
    }

    /** A finger's tap at the centre of [view]: down and up where it shows, given to its window. */
    private fun touch(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
    }

    @Test
    fun firstLaunchMeetsTheSignInPromptThenGoesToOnboardingThenToTheMainScreen() {
        StandIn.start()

        // A fresh install stops at the sign-in prompt, its views apart; a tap on skip goes on to onboarding.
        val first = splash()
        var skip: View? = null
        repeat(100) { if (skip == null) { settle(1); skip = first.findViewById(R.id.tvSkip) } }
        assertNull(shadowOf(first).nextStartedActivity)
        assertPlaced(first.window.decorView)
        touch(skip!!)
        assertEquals(OnboardingActivity::class.java.name, nextScreen(first))
        // The first main screen, after onboarding, has every tab of the stand-in's navigation config.
        val config = JSONObject(File(System.getProperty("standin.data"), "config.news.example/navigation_news.json").readText())
        val descriptions = config.getJSONArray("graphDescriptions")
        val main = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).menu
        assertEquals(
            (0 until descriptions.length()).map { descriptions.getJSONObject(it).getString("tabTitle") },
            (0 until tabs.size()).map { tabs.getItem(it).title.toString() }
        )
        // The prompt was just seen, so the next launch goes straight on.
        assertEquals(MainActivity2::class.java.name, nextScreen(splash()))
    }
}
