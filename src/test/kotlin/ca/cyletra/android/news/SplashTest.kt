package ca.cyletra.android.news

import android.app.Activity
import ca.cyletra.android.AppTest
import ca.cyletra.android.R
import ca.cyletra.android.StandIn
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.android.news.refresh.ui.SplashActivity
import ca.cyletra.android.news.refresh.ui.onboarding.OnboardingActivity
import ca.cyletra.android.settle
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SplashTest : AppTest() {

    private fun nextScreen(): String? {
        val splash: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash moves on once its fetches are done.
        repeat(100) {
            settle(1)
            shadowOf(splash).nextStartedActivity?.let { return it.component?.className }
        }
        return null
    }

    @Test
    fun firstLaunchGoesToOnboardingThenToTheMainScreen() {
        StandIn.start()

        assertEquals(OnboardingActivity::class.java.name, nextScreen())
        // The first main screen, after onboarding, has every tab of the stand-in's navigation config.
        val config = JSONObject(File(System.getProperty("standin.data"), "config.news.example/navigation_news.json").readText())
        val descriptions = config.getJSONArray("graphDescriptions")
        val main = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).menu
        assertEquals(
            (0 until descriptions.length()).map { descriptions.getJSONObject(it).getString("tabTitle") },
            (0 until tabs.size()).map { tabs.getItem(it).title.toString() }
        )

        assertEquals(MainActivity2::class.java.name, nextScreen())
    }
}
