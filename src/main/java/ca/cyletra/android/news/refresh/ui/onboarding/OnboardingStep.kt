/*
 * NONE marks a screen that does not count as a numbered step.
 */
package ca.cyletra.android.news.refresh.ui.onboarding

enum class OnboardingStep {
    NONE,
    REGION,
    ALERTS
}
