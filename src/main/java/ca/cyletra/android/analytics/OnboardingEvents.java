/*
 * Builds analytics Events for the three onboarding choices: local region, alerts and
 * customizations. Each public method passes a fixed element name to one helper, which creates an
 * Event with its other two arguments null.
 */
package ca.cyletra.android.analytics;

public class OnboardingEvents {
    public static Event trackSetLocalRegionClicked() {
        return getOnboardingEvent("ONBOARDING_SET_LOCAL");
    }

    public static Event trackSetAlertsClicked() {
        return getOnboardingEvent("ONBOARDING_SET_ALERTS");
    }

    public static Event trackCustomizationsClicked() {
        return getOnboardingEvent("ONBOARDING_SET_CUSTOMIZATIONS");
    }

    private static Event getOnboardingEvent(String element) {
        return new Event(element, null, null);
    }
}
