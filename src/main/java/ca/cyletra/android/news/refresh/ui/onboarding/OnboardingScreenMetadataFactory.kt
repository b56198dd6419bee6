/*
 * Maps a screen key to its metadata; the keys must match the constants OnboardingActivity passes
 * in.
 */
package ca.cyletra.android.news.refresh.ui.onboarding

import ca.cyletra.android.news.refresh.ui.onboarding.alerts.ManageAlertsFragment
import ca.cyletra.android.news.refresh.ui.onboarding.regions.ManageRegionsFragment
import ca.cyletra.android.news.refresh.ui.onboarding.welcome.WelcomeFragment

class OnboardingScreenMetadataFactory {

    fun create(screen: String) : OnboardingScreenMetadata {
        return when(screen) {
            "Welcome" -> OnboardingScreenMetadata(OnboardingStep.NONE, "welcome", WelcomeFragment::class.java)
            "Feed" -> OnboardingScreenMetadata(OnboardingStep.REGION, "add_regions", ManageRegionsFragment::class.java)
            "Alert" -> OnboardingScreenMetadata(OnboardingStep.ALERTS, "add_alerts", ManageAlertsFragment::class.java)
            else -> {
                // An unrecognized key fails at once, so a mistyped screen name crashes onboarding
                // startup.
                throw IllegalStateException("Unknown screen: $screen")
            }
        }
    }
}
