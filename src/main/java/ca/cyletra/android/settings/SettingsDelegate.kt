/*
 * Backs a settings screen: it holds the views handed to initialize, restores switch states and a
 * text-size step from prefs.legacyPrefs, and wires listeners that write changes back to that same
 * store. Callers must call initialize first and then the three listener-registration methods, and
 * setTextSizePreferences when the screen is left. A tap on a switch row flips its switch, and that
 * switch's check listener saves the new value or, for audio, also starts or stops the audio
 * service. Moving the seek bar only resizes the preview texts; the step and the enabled flag are
 * written only by setTextSizePreferences.
 */
package ca.cyletra.android.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import ca.cyletra.android.R
import ca.cyletra.android.core.CbcApplication
import ca.cyletra.android.data.persistent.CbcPreferenceManager
import ca.cyletra.android.player.utils.AudioPlayerService
import ca.cyletra.android.player.utils.PlayerManager
import ca.cyletra.android.ui.WebViewActivity
import ca.cyletra.android.ui.isTablet
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.utils.DateUtils
import ca.cyletra.android.utils.ZendeskUtils
import ca.cyletra.android.utils.visible
import ca.cyletra.android.utils.visibleOrGone
import ca.cyletra.android.widget.CustomFontTextView
import ca.cyletra.core.AppConfig

/**
 * Call initialize before anything else; every view and prefs are lateinit and throw
 * UninitializedPropertyAccessException until set.
 */
class SettingsDelegate(
    private val activity: Activity,
    private val appConfig: AppConfig
) {
    /**
     * Each switch is paired with a container in setOnClickListeners. All but the text-size switch
     * save their value from their own check listener.
     */
    private lateinit var compactSwitch: SwitchCompat
    private lateinit var textSizeSwitch: SwitchCompat
    private lateinit var audioPlaybackSwitch: SwitchCompat
    private lateinit var inAppUpdateSwitch: SwitchCompat
    private lateinit var compactSwitchContainer: ConstraintLayout
    private lateinit var audioPlaybackContainer: ConstraintLayout
    private lateinit var inAppUpdateContainer: ConstraintLayout
    private lateinit var feedbackContainer: ConstraintLayout
    private lateinit var politicalAdsRegistryContainer: ConstraintLayout
    private lateinit var accessibilityContainer: ConstraintLayout
    private lateinit var journalisticPracticesContainer: ConstraintLayout
    private lateinit var correctionsClarificationsContainer: ConstraintLayout
    private lateinit var privacyPreferenceContainer: ConstraintLayout
    private lateinit var privacyNoticeContainer: ConstraintLayout
    private lateinit var termsOfUseContainer: ConstraintLayout
    private lateinit var phoneStyleSwitch: SwitchCompat
    private lateinit var phoneStyleContainer: ConstraintLayout
    private lateinit var textSizeSwitchContainer: ConstraintLayout
    private lateinit var textSizeSettingsContainer: ConstraintLayout
    private lateinit var seekBar: SeekBar
    private lateinit var headline: CustomFontTextView
    private lateinit var sampleText: TextView
    private lateinit var swipeSwitch: SwitchCompat
    private lateinit var swipeToShareContainer: ConstraintLayout
    /**
     * Assigned in initialize. getSwitchPreference and setSwitchPreference both go through its
     * legacyPrefs, so calling either of them earlier throws.
     */
    lateinit var prefs: CbcSharedPreferences

    fun initialize(
        compactSwitch: SwitchCompat,
        textSizeSwitch: SwitchCompat,
        audioPlaybackSwitch: SwitchCompat,
        inAppUpdateSwitch: SwitchCompat,
        compactSwitchContainer: ConstraintLayout,
        audioPlaybackContainer: ConstraintLayout,
        inAppUpdateContainer: ConstraintLayout,
        feedbackContainer: ConstraintLayout,
        fontContainer: ConstraintLayout?,
        politicalAdsRegistryContainer: ConstraintLayout,
        accessibilityContainer: ConstraintLayout,
        journalisticPracticesContainer: ConstraintLayout,
        correctionsClarificationsContainer: ConstraintLayout,
        privacyPreferenceContainer: ConstraintLayout,
        privacyNoticeContainer: ConstraintLayout,
        termsOfUseContainer: ConstraintLayout,
        copyrightText: TextView,
        phoneStyleSwitch: SwitchCompat,
        phoneStyleContainer: ConstraintLayout,
        textSizeSwitchContainer: ConstraintLayout,
        textSizeSettingsContainer: ConstraintLayout,
        seekBar: SeekBar,
        headline: CustomFontTextView,
        sampleText: TextView,
        swipeSwitch: SwitchCompat,
        swipeToShareContainer: ConstraintLayout,
        userId: TextView,
        themeSwitch: SwitchCompat?,
    ) {
        this.compactSwitch = compactSwitch
        this.textSizeSwitch = textSizeSwitch
        this.audioPlaybackSwitch = audioPlaybackSwitch
        this.inAppUpdateSwitch = inAppUpdateSwitch
        this.compactSwitchContainer = compactSwitchContainer
        this.audioPlaybackContainer = audioPlaybackContainer
        this.inAppUpdateContainer = inAppUpdateContainer
        this.feedbackContainer = feedbackContainer
        this.politicalAdsRegistryContainer = politicalAdsRegistryContainer
        this.accessibilityContainer = accessibilityContainer
        this.journalisticPracticesContainer = journalisticPracticesContainer
        this.correctionsClarificationsContainer = correctionsClarificationsContainer
        this.privacyPreferenceContainer = privacyPreferenceContainer
        this.privacyNoticeContainer = privacyNoticeContainer
        this.termsOfUseContainer = termsOfUseContainer
        this.phoneStyleSwitch = phoneStyleSwitch
        this.phoneStyleContainer = phoneStyleContainer
        this.textSizeSwitchContainer = textSizeSwitchContainer
        this.textSizeSettingsContainer = textSizeSettingsContainer
        this.seekBar = seekBar
        this.headline = headline
        this.sampleText = sampleText
        this.swipeSwitch = swipeSwitch
        this.swipeToShareContainer = swipeToShareContainer
        // The switch keys live in the prefs file named after the package (the legacy prefs).
        prefs = CbcSharedPreferences.getInstance(activity)
        DateUtils.setCopyrightText(copyrightText)
        // A new CbcPreferenceManager is built on each call to read the user id.
        userId.text = CbcPreferenceManager(activity).userId
        initializeViews()
    }

    /**
     * The URL comes from a string resource and is opened by whatever app handles ACTION_VIEW for
     * it.
     */
    private fun launchPoliticalAdsRegistry() {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(activity.getString(R.string.political_ads_registry_url))
        )
        activity.startActivity(intent)
    }

    /**
     * Runs from the audio switch's check listener, so it also runs when a row tap flips that
     * switch.
     */
    private fun onAudioPlaybackSwitchToggled(isOn: Boolean) {
        setSwitchPreference("allow_background_audio", isOn)
        // The preference is saved regardless; the service is only started or stopped when an audio
        // player already exists.
        PlayerManager.getInstance(activity).run {
            // Both checks must pass before the service is touched. For example, turning the switch
            // on while no player exists only saves true.
            if (isPlayerInstantiated() && isAudio()) {
                if (isOn) {
                    startAudioService()
                } else {
                    AudioPlayerService.stopServiceButDontDestroyPlayerManager(activity)
                }
            }
        }
    }

    /**
     * Runs before any listener is registered, so the isChecked assignments below restore state
     * without writing anything back.
     */
    private fun initializeViews() {
        // The phone-style option is only made visible on tablets.
        if (activity.isTablet()) phoneStyleContainer.visible()
        // Missing keys read as false, so every switch starts off on first run.
        compactSwitch.isChecked = getSwitchPreference(prefs.compactModePrefsKey())
        audioPlaybackSwitch.isChecked = getSwitchPreference("allow_background_audio")
        phoneStyleSwitch.isChecked = getSwitchPreference(prefs.phoneStyleLayoutKey())
        inAppUpdateSwitch.isChecked = getSwitchPreference(KEY_IN_APP_UPDATE)
        swipeSwitch.isChecked = getSwitchPreference(KEY_SWIPE_TO_SHARE)
        textSizeSwitch.isChecked = getSwitchPreference(KEY_TEXT_SIZE_ENABLED)
        // The size controls follow the restored switch state, matching what the text-size check
        // listener does later.
        textSizeSettingsContainer.visibleOrGone(textSizeSwitch.isChecked)
        // A step that was never saved reads as 0, which gives the base sizes of 20sp for the
        // headline and 16sp for the sample.
        seekBar.progress = prefs.legacyPrefs.getInt(KEY_TEXT_SIZE_STEP, 0)
        // Called directly because initialize installs no seek-bar listener that could apply the
        // restored step.
        applyTextSize(seekBar.progress)
    }

    /** The sample texts grow by [TEXT_SIZE_STEP_SP] for each step of the seek bar. */
    private fun applyTextSize(step: Int) {
        // Size grows linearly with the step. For example, step 3 gives a headline of 20 + 3 × 2 =
        // 26sp and a sample of 16 + 6 = 22sp.
        headline.setTextSize(TypedValue.COMPLEX_UNIT_SP, HEADLINE_SIZE_SP + step * TEXT_SIZE_STEP_SP)
        sampleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, SAMPLE_SIZE_SP + step * TEXT_SIZE_STEP_SP)
    }

    /**
     * Every progress change, whether from the user or from code, resizes the preview at once, but
     * nothing is persisted here.
     */
    fun setOnSeekBarChangeListener() {
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) =
                applyTextSize(progress)

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })
    }

    /** The chosen text size is kept only when the settings screen is left (see SettingsFragment). */
    fun setTextSizePreferences() {
        // The text-size switch's listener saves nothing, so toggling that switch is kept only once
        // this method runs.
        setSwitchPreference(KEY_TEXT_SIZE_ENABLED, textSizeSwitch.isChecked)
        // The seek bar's progress is stored as the step, the same int that initializeViews reads
        // back into the seek bar.
        prefs.legacyPrefs.edit().putInt(KEY_TEXT_SIZE_STEP, seekBar.progress).apply()
    }

    /**
     * Register after initialize so restoring the saved switch states does not fire these
     * listeners.
     */
    fun setOnCheckChangeListeners() {
        // Each listener writes under the same key that initializeViews read the switch from, so a
        // value saved here is restored the next time.
        compactSwitch.setOnCheckedChangeListener { _, isChecked ->
            setSwitchPreference(prefs.compactModePrefsKey(), isChecked)
        }

        audioPlaybackSwitch.setOnCheckedChangeListener { _, isChecked ->
            onAudioPlaybackSwitchToggled(isChecked)
        }

        phoneStyleSwitch.setOnCheckedChangeListener { _, isChecked ->
            setSwitchPreference(prefs.phoneStyleLayoutKey(), isChecked)
        }

        inAppUpdateSwitch.setOnCheckedChangeListener { _, isChecked ->
            setSwitchPreference(KEY_IN_APP_UPDATE, isChecked)
        }

        swipeSwitch.setOnCheckedChangeListener { _, isChecked ->
            setSwitchPreference(KEY_SWIPE_TO_SHARE, isChecked)
        }

        // Only toggles the visibility of the size controls; the flag itself is saved in
        // setTextSizePreferences.
        textSizeSwitch.setOnCheckedChangeListener { _, isChecked ->
            textSizeSettingsContainer.visibleOrGone(isChecked)
        }
    }

    /**
     * Wires three kinds of rows: actions that launch something, link rows that open a web view,
     * and switch rows that flip their switch.
     */
    fun setOnClickListeners() {
        politicalAdsRegistryContainer.setOnClickListener {
            launchPoliticalAdsRegistry()
        }

        feedbackContainer.setOnClickListener {
            ZendeskUtils(activity, appConfig).launchZendesk()
        }

        privacyPreferenceContainer.setOnClickListener {
            // The activity must be a FragmentActivity, or this cast throws when the row is tapped.
            CbcApplication.cmpDelegate.showUpdateConsentNotice(activity as FragmentActivity)
        }

        // Each link row is mapped to a string resource id. The id is resolved to a URL when the
        // row is tapped, not when the listener is set.
        mapOf(
            accessibilityContainer to R.string.accessibility_url,
            journalisticPracticesContainer to R.string.journalistic_standards_practices_url,
            correctionsClarificationsContainer to R.string.corrections_clarifications_url,
            privacyNoticeContainer to R.string.cbc_privacy_policy_url,
            termsOfUseContainer to R.string.cbc_terms_of_service_url
        ).forEach { (container, url) ->
            container.setOnClickListener {
                WebViewActivity.showWebViewElseToastOnError(activity.getString(url), activity, null)
            }
        }

        // Tapping a row flips its switch, which fires the check listener that persists the value.
        mapOf(
            compactSwitchContainer to compactSwitch,
            audioPlaybackContainer to audioPlaybackSwitch,
            phoneStyleContainer to phoneStyleSwitch,
            inAppUpdateContainer to inAppUpdateSwitch,
            swipeToShareContainer to swipeSwitch,
            textSizeSwitchContainer to textSizeSwitch
        ).forEach { (container: View, switch) ->
            container.setOnClickListener { switch.isChecked = !switch.isChecked }
        }
    }

    /**
     * Reads from the same legacy store that setSwitchPreference writes, so a value saved earlier
     * is read back here.
     */
    fun getSwitchPreference(key: String) = prefs.legacyPrefs.getBoolean(key, false)

    /**
     * apply writes asynchronously, so the value may not yet be on disk on return.
     */
    fun setSwitchPreference(key: String, isOn: Boolean) {
        // All switch values and the text-size enabled flag pass through here, so they all share
        // one store with getSwitchPreference.
        prefs.legacyPrefs.edit().putBoolean(key, isOn).apply()
    }

    /**
     * Keys for values this class stores itself; the compact and phone-style keys come from prefs
     * instead.
     */
    internal companion object {
        const val KEY_IN_APP_UPDATE = "key_in_app_update"
        const val KEY_SWIPE_TO_SHARE = "key_swipe_to_share"
        const val KEY_TEXT_SIZE_ENABLED = "key_text_size_enabled"
        const val KEY_TEXT_SIZE_STEP = "key_text_size_step"
        /**
         * Preview sizes in sp at step 0. Each seek-bar step adds TEXT_SIZE_STEP_SP to both of
         * them.
         */
        const val HEADLINE_SIZE_SP = 20f
        const val SAMPLE_SIZE_SP = 16f
        const val TEXT_SIZE_STEP_SP = 2f
    }
}
