package ca.cyletra.android.news

import android.app.Activity
import ca.cyletra.android.AppTest
import ca.cyletra.android.StandIn
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.android.news.refresh.ui.SplashActivity
import ca.cyletra.android.news.refresh.ui.onboarding.OnboardingActivity
import ca.cyletra.android.settle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SplashTest : AppTest() {

    private fun nextScreen(): String? {
        val splash: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        settle()
        return shadowOf(splash).nextStartedActivity?.component?.className
    }

    @Test
    fun firstLaunchGoesToOnboardingThenToTheMainScreen() {
        StandIn.start()

        assertEquals(OnboardingActivity::class.java.name, nextScreen())
        assertEquals(MainActivity2::class.java.name, nextScreen())
    }
}
