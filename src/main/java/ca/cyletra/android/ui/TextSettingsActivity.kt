package ca.cyletra.android.ui

import android.content.Context
import android.content.res.Configuration
import ca.cyletra.android.settings.SettingsDelegate
import ca.cyletra.android.utils.CbcSharedPreferences

/**
 * Base of the screens that show text under the user's text settings: with the larger text switched
 * on, every text grows as the settings' sample text does for the chosen step.
 */
open class TextSettingsActivity : BaseActivity() {

    override fun attachBaseContext(newBase: Context) {
        val prefs = CbcSharedPreferences.getInstance(newBase).legacyPrefs
        val step = if (prefs.getBoolean(SettingsDelegate.KEY_TEXT_SIZE_ENABLED, false)) {
            prefs.getInt(SettingsDelegate.KEY_TEXT_SIZE_STEP, 0)
        } else 0
        val config = Configuration(newBase.resources.configuration).apply {
            fontScale *= 1 + step * SettingsDelegate.TEXT_SIZE_STEP_SP / SettingsDelegate.SAMPLE_SIZE_SP
        }
        super.attachBaseContext(if (step == 0) newBase else newBase.createConfigurationContext(config))
    }
}
