/*
 * Six nullable string settings for the signed-in user, each read and written straight through to
 * one private SharedPreferences file named encrypted_user_prefs. A getter returns null until its
 * key has been set. A setter writes with apply, so the new value is visible to the next read at
 * once while the disk write finishes in the background. clearTokens empties the whole file, so
 * only keys that belong to the signed-in user should live here.
 */
package ca.cyletra.android.data.persistent

import android.content.Context
import android.content.SharedPreferences

/**
 * The signed-in user's tokens and details, kept in their own private preference file so that
 * signing out clears them without touching the other settings.
 */
class CbcEncryptedPreference(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Assigning null removes the key, so a later read gives null again.
     */
    var lRUserId: String?
        get() = prefs.getString(KEY_LR_USER_ID, null)
        set(value) = prefs.edit().putString(KEY_LR_USER_ID, value).apply()

    var userUId: String?
        get() = prefs.getString(KEY_USER_UID, null)
        set(value) = prefs.edit().putString(KEY_USER_UID, value).apply()

    var lRUserEmail: String?
        get() = prefs.getString(KEY_LR_USER_EMAIL, null)
        set(value) = prefs.edit().putString(KEY_LR_USER_EMAIL, value).apply()

    var lRUserName: String?
        get() = prefs.getString(KEY_LR_USER_NAME, null)
        set(value) = prefs.edit().putString(KEY_LR_USER_NAME, value).apply()

    var userTier: String?
        get() = prefs.getString(KEY_USER_TIER, null)
        set(value) = prefs.edit().putString(KEY_USER_TIER, value).apply()

    var cbcPlusId: String?
        get() = prefs.getString(KEY_PLUS_ID, null)
        set(value) = prefs.edit().putString(KEY_PLUS_ID, value).apply()

    /**
     * Removes every key in this file, including the Plus id and tier, not only the tokens.
     */
    fun clearTokens() {
        prefs.edit().clear().apply()
    }

    companion object {
        /**
         * This file is separate from cbc_preference_manager, so clearing it leaves the visitor id
         * and the prompt times in place.
         */
        private const val PREFERENCES_NAME = "encrypted_user_prefs"
        private const val KEY_LR_USER_ID = "lr_user_id"
        private const val KEY_USER_UID = "user_uid"
        private const val KEY_LR_USER_EMAIL = "lr_user_email"
        private const val KEY_LR_USER_NAME = "lr_user_name"
        private const val KEY_USER_TIER = "user_tier"
        private const val KEY_PLUS_ID = "plus_id"
    }
}
