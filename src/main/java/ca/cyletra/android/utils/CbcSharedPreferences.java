/*
 * Wraps two SharedPreferences files behind one process-wide instance: the typed get and put
 * methods, alert sets, dismissed ids and launch flags use the app file, while dark theme, compact
 * mode and phone-style layout are read from the file named after the package. Each write goes
 * through apply, so memory changes at once and the disk later. Set getters hand back fresh copies,
 * and the alert methods read both alert sets, change them and write both in one editor so selected
 * and removed stay consistent.
 */
package ca.cyletra.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import ca.cyletra.android.R;

/**
 * The app's preferences. {@link #getSharedPreference()} holds the app's own data (selected
 * categories and alerts, dismissed cards, flags); {@link #getLegacyPrefs()} is the file named after
 * the package, where the settings screen and the application keep theme and layout switches, also
 * returned as {@link #getSettingsPrefs()}.
 */
public final class CbcSharedPreferences implements CbcSharedPreferencesDelegate {

    /**
     * These strings are the names values are stored under on the device; changing one leaves
     * earlier values unread.
     */
    private static final String KEY_SELECTED_CATEGORY_IDS = "key_selected_category_ids";
    private static final String KEY_REMOVED_ALERTS = "key_removed_alerts";
    private static final String KEY_DISMISSED_IDS = "key_dismissed_ids";
    private static final String KEY_LIVE_RADIO_DIALOG_SHOWN = "key_live_radio_dialog_shown";
    private static final String KEY_NOTIFICATION_PERMISSION_FIRST_LAUNCH = "key_notification_permission_first_launch";
    private static final String KEY_FIRST_LAUNCH = "key_first_launch";
    private static final String KEY_COMPACT_MODE = "key_compact_theme";
    private static final String KEY_PHONE_STYLE_LAYOUT = "use_phone_style";
    /** What the story's inline sign-in prompt keeps for the return from sign-in. */
    private static final String[] INLINE_PROMPT_KEYS = {
            "clickedInlineAuthBtn", "inLineAuthStoryId", "inlineAuthAggregateRequest", "inlineAuthFeatureName"
    };

    /**
     * volatile lets the unlocked null check in getInstance see only a fully built instance.
     */
    private static volatile CbcSharedPreferences sInstance;

    private final Context context;
    private final SharedPreferences sharedPreference;
    private final SharedPreferences legacyPrefs;

    private CbcSharedPreferences(Context context) {
        // The application context outlives any activity passed in; only the first caller's context
        // is used, later ones are ignored.
        this.context = context.getApplicationContext();
        sharedPreference = this.context.getSharedPreferences(Constants.PREFERENCES_NAME, Context.MODE_PRIVATE);
        legacyPrefs = this.context.getSharedPreferences(this.context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static CbcSharedPreferences getInstance(Context context) {
        // The first check skips the lock once the instance exists; the second, under the lock,
        // stops two threads that both saw null from building two instances.
        if (sInstance == null) {
            synchronized (CbcSharedPreferences.class) {
                if (sInstance == null) {
                    sInstance = new CbcSharedPreferences(context);
                }
            }
        }
        return sInstance;
    }

    public SharedPreferences getSharedPreference() {
        return sharedPreference;
    }

    public SharedPreferences getLegacyPrefs() {
        return legacyPrefs;
    }

    public SharedPreferences getSettingsPrefs() {
        // Same object as getLegacyPrefs(), so writes through either are seen by both.
        return legacyPrefs;
    }

    /**
     * Checks and removes only in the app file, never in the legacy one.
     */
    public boolean containsKey(String key) {
        return sharedPreference.contains(key);
    }

    public void removeKey(String key) {
        sharedPreference.edit().remove(key).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreference.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        sharedPreference.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return sharedPreference.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        sharedPreference.edit().putString(key, value).apply();
    }

    /**
     * A missing key reads as 0.
     */
    public long getLong(String key) {
        return sharedPreference.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        sharedPreference.edit().putLong(key, value).apply();
    }

    public int getInteger(String key, int defaultValue) {
        return sharedPreference.getInt(key, defaultValue);
    }

    public void putInteger(String key, int value) {
        sharedPreference.edit().putInt(key, value).apply();
    }

    public String getSelectedCategoryIdsPrefsKey() {
        return KEY_SELECTED_CATEGORY_IDS;
    }

    public Set<String> getSelectedCategoryIds() {
        // A copy is returned because the set from getStringSet must not be changed in place;
        // callers may edit the result freely.
        return new HashSet<>(sharedPreference.getStringSet(KEY_SELECTED_CATEGORY_IDS, new HashSet<>()));
    }

    public void putSelectedCategoryIds(Set<String> ids) {
        // Storing a copy means later changes to the caller's set do not reach the preferences.
        sharedPreference.edit().putStringSet(KEY_SELECTED_CATEGORY_IDS, new HashSet<>(ids)).apply();
    }

    /** Equal to R.string.key_alerts_pref, which the alert settings repository listens on. */
    public String getSelectedAlertsPrefsKey() {
        return context.getString(R.string.key_alerts_pref);
    }

    public Set<String> getSelectedAlerts() {
        return new HashSet<>(sharedPreference.getStringSet(getSelectedAlertsPrefsKey(), new HashSet<>()));
    }

    public Set<String> getRemovedAlerts() {
        return new HashSet<>(sharedPreference.getStringSet(KEY_REMOVED_ALERTS, new HashSet<>()));
    }

    /** Adds the tags to the selected alerts and takes them off the removed ones. */
    public void addAlertsRetainingCurrent(Set<String> tags) {
        // Example: selected {a, b}, removed {c}; adding {c, d} gives selected {a, b, c, d} and
        // removed {}.
        Set<String> selected = getSelectedAlerts();
        selected.addAll(tags);
        Set<String> removed = getRemovedAlerts();
        removed.removeAll(tags);
        sharedPreference.edit()
                .putStringSet(getSelectedAlertsPrefsKey(), selected)
                .putStringSet(KEY_REMOVED_ALERTS, removed)
                .apply();
    }

    /** Takes the tags off the selected alerts and records them as removed. */
    public void removeAlertsRetainingCurrent(Set<String> tags) {
        // Example: selected {a, b}, removed {}; removing {a, x} gives selected {b} and removed {a,
        // x}, since tags never selected are still recorded.
        Set<String> selected = getSelectedAlerts();
        selected.removeAll(tags);
        Set<String> removed = getRemovedAlerts();
        removed.addAll(tags);
        sharedPreference.edit()
                .putStringSet(getSelectedAlertsPrefsKey(), selected)
                .putStringSet(KEY_REMOVED_ALERTS, removed)
                .apply();
    }

    /** Selects [alerts] and records [removedAlerts] as removed, in one write. */
    public void putAlerts(Set<String> alerts, Set<String> removedAlerts) {
        // Removals run after additions, so a tag in both arguments ends up removed: alerts {x}
        // with removedAlerts {x} leaves x out of selected and in removed.
        Set<String> selected = getSelectedAlerts();
        selected.addAll(alerts);
        selected.removeAll(removedAlerts);
        Set<String> removed = getRemovedAlerts();
        removed.removeAll(alerts);
        removed.addAll(removedAlerts);
        sharedPreference.edit()
                .putStringSet(getSelectedAlertsPrefsKey(), selected)
                .putStringSet(KEY_REMOVED_ALERTS, removed)
                .apply();
    }

    @Override
    public Set<String> getDismissedIds() {
        return new HashSet<>(sharedPreference.getStringSet(KEY_DISMISSED_IDS, new HashSet<>()));
    }

    @Override
    public void addDismissedId(String id) {
        // A Set, so adding an id already present writes the same contents back.
        Set<String> ids = getDismissedIds();
        ids.add(id);
        sharedPreference.edit().putStringSet(KEY_DISMISSED_IDS, ids).apply();
    }

    public boolean liveRadioDialogShown() {
        return sharedPreference.getBoolean(KEY_LIVE_RADIO_DIALOG_SHOWN, false);
    }

    public void setLiveRadioDialogShown(boolean shown) {
        sharedPreference.edit().putBoolean(KEY_LIVE_RADIO_DIALOG_SHOWN, shown).apply();
    }

    public boolean isNotificationPermissionFirstLaunch() {
        // True until something writes false, so a fresh install counts as a first launch.
        return sharedPreference.getBoolean(KEY_NOTIFICATION_PERMISSION_FIRST_LAUNCH, true);
    }

    public void setIsNotificationPermissionFirstLaunch(boolean firstLaunch) {
        sharedPreference.edit().putBoolean(KEY_NOTIFICATION_PERMISSION_FIRST_LAUNCH, firstLaunch).apply();
    }

    public boolean isFirstLaunch() {
        return sharedPreference.getBoolean(KEY_FIRST_LAUNCH, true);
    }

    public void setFirstLaunch(boolean firstLaunch) {
        sharedPreference.edit().putBoolean(KEY_FIRST_LAUNCH, firstLaunch).apply();
    }

    public boolean isDarkTheme() {
        // The key name is a string resource, read from the legacy file like the other display
        // switches.
        return legacyPrefs.getBoolean(context.getString(R.string.key_dark_theme), false);
    }

    public String compactModePrefsKey() {
        return KEY_COMPACT_MODE;
    }

    public boolean isCompactMode() {
        // Stored under "key_compact_theme" in the legacy file; compactModePrefsKey() returns that
        // same name.
        return legacyPrefs.getBoolean(KEY_COMPACT_MODE, false);
    }

    public String phoneStyleLayoutKey() {
        return KEY_PHONE_STYLE_LAYOUT;
    }

    public boolean isPhoneStyleLayout() {
        return legacyPrefs.getBoolean(KEY_PHONE_STYLE_LAYOUT, false);
    }

    /** Forgets what the inline sign-in prompt stored. */
    public void resetInlinePromptPrefs() {
        // One editor for all keys, so a single apply drops them together.
        SharedPreferences.Editor editor = sharedPreference.edit();
        for (String key : INLINE_PROMPT_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }
}
