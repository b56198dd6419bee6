package ca.cyletra.android.utils;

/**
 * A no-argument callback that Java and Kotlin (as a lambda) hand to the consent delegate.
 */
public interface Callback {
    void invoke();
}
