package ca.cyletra.android.utils

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ca.cyletra.android.R
import ca.cyletra.android.player.utils.AudioPlayerService
import ca.cyletra.android.player.utils.PlayerManager
import ca.cyletra.android.ui.isTablet
import ca.cyletra.core.AppConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Call initialize before anything else; every view and prefs are lateinit and throw
 * UninitializedPropertyAccessException until set.
 */
class SettingsDelegate(
    private val context: Context
) : KoinComponent {
    private lateinit var compactSwitch: Switch
    private lateinit var audioPlaybackSwitch: Switch
    private lateinit var compactSwitchContainer: ConstraintLayout
    private lateinit var audioPlaybackSwitchContainer: ConstraintLayout
    private lateinit var feedbackContainer: ConstraintLayout
    private lateinit var politicalAdsRegistryContainer: ConstraintLayout
    private lateinit var copyrightText: TextView
    private lateinit var phoneStyleSwitch: Switch
    private lateinit var phoneStyleContainer: ConstraintLayout
    private lateinit var prefs: SharedPreferences

    fun initialize(
        compactSwitch: Switch,
        audioPlaybackSwitch: Switch,
        compactSwitchContainer: ConstraintLayout,
        audioPlaybackSwitchContainer: ConstraintLayout,
        feedbackContainer: ConstraintLayout,
        politicalAdsRegistryContainer: ConstraintLayout,
        copyrightText: TextView,
        phoneStyleSwitch: Switch,
        phoneStyleContainer: ConstraintLayout
    ) {
        this.compactSwitch = compactSwitch
        this.audioPlaybackSwitch = audioPlaybackSwitch
        this.compactSwitchContainer = compactSwitchContainer
        this.audioPlaybackSwitchContainer = audioPlaybackSwitchContainer
        this.feedbackContainer = feedbackContainer
        this.politicalAdsRegistryContainer = politicalAdsRegistryContainer
        this.copyrightText = copyrightText
        this.phoneStyleSwitch = phoneStyleSwitch
        this.phoneStyleContainer = phoneStyleContainer
        // The prefs file is named after the package; every switch key here lives in it.
        prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        initializeViews()
    }

    private fun launchPoliticalAdsRegistry() {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(context.getString(R.string.political_ads_registry_url))
        )
        context.startActivity(intent)
    }

    private fun onAudioPlaybackSwitchToggled(isOn: Boolean) {
        prefs.edit().putBoolean("allow_background_audio", isOn).apply()
        // The preference is saved regardless; the service is only started or stopped when an audio
        // player already exists.
        PlayerManager.getInstance(context).run {
            if (isPlayerInstantiated() && isAudio()) {
                if (isOn) {
                    startAudioService()
                } else {
                    AudioPlayerService.stopServiceButDontDestroyPlayerManager(context)
                }
            }
        }
    }

    private fun initializeViews() {
        // The phone-style option is only made visible on tablets.
        if (context.isTablet()) phoneStyleContainer.visible()
        // Missing keys read as false, so every switch starts off on first run.
        compactSwitch.isChecked = getSwitchPreference("key_compact_theme")
        audioPlaybackSwitch.isChecked =
            getSwitchPreference("allow_background_audio")
        phoneStyleSwitch.isChecked = getSwitchPreference("use_phone_style")
        DateUtils.setCopyrightText(copyrightText)
    }

    /**
     * Register after initialize so restoring the saved switch states does not fire these
     * listeners.
     */
    fun setOnCheckChangeListeners() {
        compactSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            prefs.edit().putBoolean("key_compact_theme", isChecked).apply()
        }

        audioPlaybackSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onAudioPlaybackSwitchToggled(isChecked)
        }

        phoneStyleSwitch.setOnCheckedChangeListener { _, isChecked ->
            prefs.edit().putBoolean("use_phone_style", isChecked).apply()
        }
    }

    fun setOnClickListeners() {
        politicalAdsRegistryContainer.setOnClickListener {
            launchPoliticalAdsRegistry()
        }

        feedbackContainer.setOnClickListener {
            // AppConfig is resolved from Koin on each click, not at construction.
            val appConfig: AppConfig = get()
            ZendeskUtils(context, appConfig).launchZendesk()
        }

        // Tapping a row flips its switch, which fires the check listener that persists the value.
        compactSwitchContainer.setOnClickListener {
            compactSwitch.isChecked = !compactSwitch.isChecked
        }

        audioPlaybackSwitchContainer.setOnClickListener {
            audioPlaybackSwitch.isChecked = !audioPlaybackSwitch.isChecked
        }

        phoneStyleContainer.setOnClickListener {
            phoneStyleSwitch.isChecked = !phoneStyleSwitch.isChecked
        }
    }

    fun getSwitchPreference(key: String) = prefs.getBoolean(key, false)

    /**
     * apply writes asynchronously, so the value may not yet be on disk on return.
     */
    fun setSwitchPreference(key: String, isOn: Boolean) {
        prefs.edit().putBoolean(key, isOn).apply()
    }
}
