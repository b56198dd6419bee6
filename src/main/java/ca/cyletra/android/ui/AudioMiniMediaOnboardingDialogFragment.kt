/*
 * A dialog with a switch that stores, under "allow_background_audio", whether audio may keep
 * playing in the background, and applies that choice at once to a running audio player.
 * Preferences are fetched in onAttach, so onCreateView and the listeners depend on attach having
 * happened first. The same layout builder serves both first creation and configuration changes,
 * and it seeds the switch from the stored value each time.
 */
package ca.cyletra.android.ui

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf

import ca.cyletra.android.R
import ca.cyletra.android.player.utils.AudioPlayerService
import ca.cyletra.android.player.utils.PlayerManager
import ca.cyletra.android.utils.CbcSharedPreferences

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * The dialog fragment for new users.
 * They get to choose on whether they would like to continue playback with background audio or not.
 */
class AudioMiniMediaOnboardingDialogFragment : MiniMediaOnboardingDialogFragment() {
    /**
     * Reading this before onAttach throws UninitializedPropertyAccessException.
     */
    lateinit var sharedPreferences: SharedPreferences

    override fun onAttach(context: Context) {
        super.onAttach(context)
        sharedPreferences = CbcSharedPreferences.getInstance(context).getLegacyPrefs()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val isToggleChecked =
            sharedPreferences.getBoolean("allow_background_audio", false)
        return createAndSetUpLayout(inflater, container, isToggleChecked)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isToggleChecked = sharedPreferences.getBoolean("allow_background_audio", false)
        // The view is rebuilt so that resources are picked for the new configuration. The dialog
        // content is replaced directly because onCreateView is not called again here.
        val inflater: LayoutInflater = LayoutInflater.from(requireActivity())
        val view: View = createAndSetUpLayout(inflater, null, isToggleChecked)
        dialog?.setContentView(view)
    }

    private fun createAndSetUpLayout(
        inflater: LayoutInflater,
        container: ViewGroup?,
        isToggleChecked: Boolean
    ): View {
        val layout: View = inflater
            .inflate(R.layout.fragment_mini_media_onboarding_audio, container, false)
        val toggle = layout.findViewById<SwitchCompat>(R.id.allow_playback_toggle)
        toggle.isChecked = isToggleChecked
        // Runs after isChecked is set, so the initial description matches the stored state. The
        // change listener refreshes it on later toggles.
        toggle.setToggleContentDescription()
        setUpListeners(layout)
        return layout
    }

    private fun SwitchCompat.setToggleContentDescription() {
        contentDescription = getString(
            if (isChecked) {
                R.string.continue_audio_playback_enabled
            } else {
                R.string.continue_audio_playback_disabled
            }
        )
    }

    private fun setUpListeners(view: View) {
        val toggle: SwitchCompat = view.findViewById(R.id.allow_playback_toggle)
        // Attached after the initial isChecked is set, so seeding the switch fires no write and no
        // service change.
        toggle.setOnCheckedChangeListener { _, isChecked: Boolean ->
            toggle.setToggleContentDescription()
            sharedPreferences.edit().putBoolean("allow_background_audio", isChecked)
                .apply()
            val manager = PlayerManager.getInstance(requireContext())

            // The service is only touched when an audio player exists. Turning the switch on while
            // the player is idle just stores the flag. Turning it off stops the service but keeps
            // the player manager.
            if (manager.isPlayerInstantiated() && manager.isAudio()) {
                if (isChecked && !manager.isIdle()) {
                    manager.startAudioService()
                } else {
                    AudioPlayerService.stopServiceButDontDestroyPlayerManager(requireActivity())
                }
            }
        }
        val container: LinearLayout = view.findViewById(R.id.allow_playback_container)
        // Tapping the row flips the switch, which runs the same change listener.
        container.setOnClickListener { toggle.toggle() }
        val okButton: Button = view.findViewById(R.id.ok_got_it)
        okButton.setOnClickListener {
            dialog?.dismiss()
        }
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(isTabVisible: Boolean = false) =
            AudioMiniMediaOnboardingDialogFragment().apply {
                // The flag is only placed in the arguments here; nothing in this class reads it.
                arguments = bundleOf("tab_is_visible" to isTabVisible)
            }
    }
}
