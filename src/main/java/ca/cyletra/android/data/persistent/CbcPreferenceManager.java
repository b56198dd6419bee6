/*
 * Keeps the install's user id and the last-seen times of two sign-in prompts in a private
 * SharedPreferences file, cbc_preference_manager. Because the file is separate from
 * encrypted_user_prefs, CbcEncryptedPreference.clearTokens leaves these values in place. Each
 * getter reads its key with a fixed default, and each setter writes with apply, so the next read
 * sees the new value at once.
 */
package ca.cyletra.android.data.persistent;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * The visitor id of this install and the times the sign-in prompts were last shown.
 */
public class CbcPreferenceManager {

    private static final String PREFERENCES_NAME = "cbc_preference_manager";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_STRONGLY_SUGGESTED_AUTH_LAST_SEEN = "strongly_suggested_authentication_last_seen";
    private static final String KEY_MANDATORY_AUTH_LAST_SEEN = "mandatory_authentication_last_seen";

    private final SharedPreferences prefs;

    public CbcPreferenceManager(Context context) {
        prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Empty until an id has been stored.
     */
    @NonNull
    public String getUserId() {
        return prefs.getString(KEY_USER_ID, "");
    }

    public void setUserId(String userId) {
        // A null userId removes the key, so getUserId falls back to the empty string.
        prefs.edit().putString(KEY_USER_ID, userId).apply();
    }

    public long getStronglySuggestedAuthenticationLastSeenTime() {
        // Returns 0 until a time has been stored; the unit is whatever the caller last stored.
        return prefs.getLong(KEY_STRONGLY_SUGGESTED_AUTH_LAST_SEEN, 0L);
    }

    public void setStronglySuggestedAuthenticationLastSeenTime(long time) {
        prefs.edit().putLong(KEY_STRONGLY_SUGGESTED_AUTH_LAST_SEEN, time).apply();
    }

    public long getMandatoryAuthenticationLastSeenTime() {
        // Returns 0 until a time has been stored, like the strongly suggested prompt time.
        return prefs.getLong(KEY_MANDATORY_AUTH_LAST_SEEN, 0L);
    }

    public void setMandatoryAuthenticationLastSeenTime(long time) {
        prefs.edit().putLong(KEY_MANDATORY_AUTH_LAST_SEEN, time).apply();
    }
}
