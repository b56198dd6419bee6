/*
 * Builds analytics Events for the election card being shown or clicked. Each passes only an
 * element name and leaves the other two Event arguments null.
 */
package ca.cyletra.android.analytics;

public class ElectionEvents {
    public static Event trackElectionCardDisplayed() {
        return getElectionEvent("ELECTION_CARD_DISPLAYED");
    }

    public static Event trackElectionCardClicked() {
        return getElectionEvent("ELECTION_CARD_CLICKED");
    }

    private static Event getElectionEvent(String element) {
        return new Event(element, null, null);
    }
}
