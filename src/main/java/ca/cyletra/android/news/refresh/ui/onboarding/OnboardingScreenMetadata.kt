/*
 * Describes one onboarding screen: its step kind, tracking name and fragment class, plus the step
 * number the activity assigns.
 */
package ca.cyletra.android.news.refresh.ui.onboarding

class OnboardingScreenMetadata(val onboardingStep: OnboardingStep, private val trackingName: String?,
                               private val clazz: Class<out OnboardingFragment>) {

    /**
     * Stays 0 unless OnboardingActivity numbers the screen before it creates the fragment.
     */
    var stepValue: Int = 0

    fun createOnboardingFragment(): OnboardingFragment {
        return OnboardingFragment.newInstance(clazz, stepValue, trackingName)
    }
}
