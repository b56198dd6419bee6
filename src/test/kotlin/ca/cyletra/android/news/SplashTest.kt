package ca.cyletra.android.news

import android.app.Activity
import android.view.View
import ca.cyletra.android.AppTest
import ca.cyletra.android.R
import ca.cyletra.android.StandIn
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.android.news.refresh.ui.SplashActivity
import ca.cyletra.android.news.refresh.ui.onboarding.OnboardingActivity
import ca.cyletra.android.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SplashTest : AppTest() {

    private fun splash(): Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get().also { settle() }

    private fun nextScreen(splash: Activity): String? = shadowOf(splash).nextStartedActivity?.component?.className

    @Test
    fun firstLaunchMeetsTheSignInPromptThenGoesToOnboardingThenToTheMainScreen() {
        StandIn.start()

        // A fresh install stops at the sign-in prompt; its skip button goes on to onboarding.
        val first = splash()
        assertNull(nextScreen(first))
        first.findViewById<View>(R.id.tvSkip).performClick()
        assertEquals(OnboardingActivity::class.java.name, nextScreen(first))
        // The prompt was just seen, so the next launch goes straight on.
        assertEquals(MainActivity2::class.java.name, nextScreen(splash()))
    }
}
