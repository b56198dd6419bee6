package ca.cyletra.android.utils;

import java.util.Set;

/**
 * The ids of content cards the user dismissed; CbcSharedPreferences keeps them.
 */
public interface CbcSharedPreferencesDelegate {

    Set<String> getDismissedIds();

    void addDismissedId(String id);
}
