/*
 * Exposes the compact-mode and phone-style-layout settings as current values and as flows that
 * re-read each value whenever its settings-preference key changes.
 */
package ca.cyletra.android.lineup

import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.utils.changes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SharedPrefsCustomizedThemeRepository(private val prefs: CbcSharedPreferences) : CustomizedThemeRepository {

    /**
     * The emitted event is ignored; each emission re-reads the getter, so it carries the value at
     * mapping time.
     */
    override fun compactModeChanges(): Flow<Boolean> =
        prefs.settingsPrefs.changes(prefs.compactModePrefsKey()).map { isCompactMode }

    override val isCompactMode: Boolean
        get() = prefs.isCompactMode

    override fun phoneStyleLayoutChanges(): Flow<Boolean> =
        prefs.settingsPrefs.changes(prefs.phoneStyleLayoutKey()).map { isPhoneStyleLayout }

    override val isPhoneStyleLayout: Boolean
        get() = prefs.isPhoneStyleLayout
}
