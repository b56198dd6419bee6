/*
 * Builds the news app's settings screen, inflating a view binding and handing most switches,
 * containers and the text-size seek bar to a SettingsDelegate, while keeping the theme switch, the
 * account section, the internal-mode switch and tracking itself. onViewCreated wires everything in
 * a fixed order: views and initial switch states first, then click, checked and seek-bar
 * listeners, then collection of the view model's authentication state. onResume reloads that
 * state, and each emission decides which account views show. Theme changes and some links call
 * back into the host activity, which must be an OverlayFragmentLaunchActivity.
 */
package ca.cyletra.android.news.refresh.ui

import android.graphics.Typeface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import ca.cyletra.android.R
import ca.cyletra.android.customtab.CustomTab
import ca.cyletra.android.data.persistent.CbcPreferenceManager
import ca.cyletra.android.data.service.CategorySubscriber
import ca.cyletra.android.data.viewmodel.AuthenticationState
import ca.cyletra.android.data.viewmodel.SettingsViewModel
import ca.cyletra.android.databinding.ActivitySettingsRefreshDefaultLayoutBinding
import ca.cyletra.android.settings.SettingsDelegate
import ca.cyletra.android.ui.WebViewActivity
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.utils.CbcTracking
import ca.cyletra.android.utils.CbcUriUtils
import ca.cyletra.android.utils.CbcUtils
import ca.cyletra.android.utils.Injector
import ca.cyletra.android.utils.append
import ca.cyletra.android.utils.gone
import ca.cyletra.android.utils.visible
import ca.cyletra.core.AppConfig
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsFragment : Fragment(R.layout.activity_settings_refresh_default_layout) {

    /**
     * Backing field for the binding; it is non-null only between onCreateView and onDestroyView,
     * so reading binding outside that window throws.
     */
    private var _binding: ActivitySettingsRefreshDefaultLayoutBinding? = null
    internal val binding get() = _binding!!

    /**
     * Holds the saved dark-theme flag read in initializeViews; it only seeds the switch's first
     * state.
     */
    private var isDarkThemeOn: Boolean = false

    /**
     * Lazy because requireActivity() throws until the fragment is attached; the first access
     * happens in onViewCreated, by which time appConfig, declared near the end of the class, has
     * already been set at construction.
     */
    private val settingsDelegate by lazy {
        SettingsDelegate(
            requireActivity(),
            appConfig,
        )
    }

    private val viewModel: SettingsViewModel by viewModel()

    private val cbcPreferenceManager: CbcPreferenceManager = get()

    @Composable
    fun HelloWorld() {
        Text(text = "Hello World!")
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The returned root replaces the layout given to the Fragment constructor, so every view
        // is reached through this binding.
        _binding = ActivitySettingsRefreshDefaultLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initial switch states are set here before any checked-change listener is attached, so
        // seeding them does not fire the handlers that write preferences, change the theme or
        // register alerts.
        initializeViews()
        setOnClickListeners()
        setContentDescriptions()
        setOnCheckedChangeListeners()
        setUpInternalModeContainer()
        settingsDelegate.setOnSeekBarChangeListener()
        observeAuthenticationState()
        rewardAndTrackSettingsView()
        trackDALEvent("LOADED")
    }

    private fun initializeViews() {
        // Init Switches
        settingsDelegate.initialize(
            compactSwitch = binding.compactSwitch,
            textSizeSwitch = binding.textSizeSwitch,
            audioPlaybackSwitch = binding.audioPlaybackSwitch,
            inAppUpdateSwitch = binding.inAppUpdateSwitch,
            compactSwitchContainer = binding.compactSwitchContainer,
            audioPlaybackContainer = binding.audioPlaybackContainer,
            inAppUpdateContainer = binding.inAppUpdateContainer,
            feedbackContainer = binding.feedbackContainer,
            fontContainer = null,
            politicalAdsRegistryContainer = binding.politicalAdsRegistryContainer,
            accessibilityContainer = binding.accessibilityContainer,
            journalisticPracticesContainer = binding.journalisticPracticesContainer,
            correctionsClarificationsContainer = binding.correctionsClarificationsContainer,
            privacyPreferenceContainer = binding.privacyPreferencesContainer,
            privacyNoticeContainer = binding.privacyNoticeContainer,
            termsOfUseContainer = binding.termsOfUseContainer,
            copyrightText = binding.copyrightText,
            phoneStyleSwitch = binding.phoneStyleSwitch,
            phoneStyleContainer = binding.phoneStyleContainer,
            textSizeSwitchContainer = binding.textSizeSwitchContainer,
            textSizeSettingsContainer = binding.textSizeSettingsContainer,
            seekBar = binding.seekBar,
            headline = binding.headline,
            sampleText = binding.sampleText,
            swipeSwitch = binding.swipeSwitch,
            swipeToShareContainer = binding.swipeSwitchContainer,
            userId = binding.userId,
            themeSwitch = null,
        )
        // The theme switch is handled by this fragment rather than the delegate, which is given
        // themeSwitch = null above.
        isDarkThemeOn = settingsDelegate.prefs.isDarkTheme
        binding.themeSwitch.isChecked = isDarkThemeOn

        binding.settingsActivityAppBarTitle.apply {
            typeface = Typeface.createFromAsset(
                requireActivity().assets,
                "fonts/" + getString(R.string.stagapp_bold)
            )
            text = getString(R.string.settings_app_bar_title)
        }
    }

    private fun setOnClickListeners() {
        settingsDelegate.setOnClickListeners()

        binding.aboutCbcNewsContainer.setOnClickListener {
            (requireActivity() as OverlayFragmentLaunchActivity).loadAboutPage()
        }

        binding.themeSwitchContainer.setOnClickListener {
            // Flipping the switch fires its checked listener, so a tap anywhere on the row goes
            // through onDarkThemeSwitchToggled.
            binding.themeSwitch.isChecked = !binding.themeSwitch.isChecked
        }

        binding.settingsActivityCloseButton.setOnClickListener {
            requireActivity().finish()
        }

        binding.signInButton.setOnClickListener {
            // Opens the login page in a custom tab; its query string names the app's own
            // authenticate scheme as the return target, and onResume later reloads the
            // authentication state.
            CustomTab.openCustomTab(
                requireContext(),
                "https://account.example/login?didomiConfig.notice.enable=false&returnto=newsapp://authenticate&referrer=newsapp://authenticate&webview=true&mobile=true"
            )
        }
        binding.manageCbcProfileContainer.setOnClickListener {
            // The profile URL carries the stored user id in a "udid" query parameter, read through
            // a CbcPreferenceManager built here from the context rather than the injected field.
            WebViewActivity.showWebViewElseToastOnError(
                CbcUriUtils.appendQueryParameter(
                    "https://account.example/profile",
                    "udid",
                    CbcPreferenceManager(requireContext()).userId
                ),
                requireContext(),
                null
            )
        }
        binding.signOutContainer.setOnClickListener {
            showSignedOutDialog()
        }

        binding.deleteAccountContainer.setOnClickListener {
            WebViewActivity.showWebViewElseToastOnError(
                "https://help.example/hc/en-ca/articles/delete-account",
                this.view?.context,
                null
            )
        }
    }

    /**
     * Each container's description combines its label with the shared link_text string through
     * append, so screen readers announce the row as a link.
     */
    private fun setContentDescriptions() {
        binding.privacyNoticeContainer.contentDescription = append(
            getString(R.string.privacy_notice),
            getString(R.string.link_text)
        )
        binding.privacyPreferencesContainer.contentDescription = append(
            getString(R.string.privacy_preference),
            getString(R.string.link_text)
        )
        binding.termsOfUseContainer.contentDescription = append(
            getString(R.string.settings_about_ToS),
            getString(R.string.link_text)
        )
        binding.journalisticPracticesContainer.contentDescription = append(
            getString(R.string.journalistic_standards_practices),
            getString(R.string.link_text)
        )
        binding.correctionsClarificationsContainer.contentDescription = append(
            getString(R.string.corrections_clarifications),
            getString(R.string.link_text)
        )
        binding.feedbackContainer.contentDescription = append(
            getString(R.string.content_desc_feedback),
            getString(R.string.link_text)
        )
        binding.aboutCbcNewsContainer.contentDescription = append(
            getString(R.string.about_app),
            getString(R.string.link_text)
        )
        binding.accessibilityContainer.contentDescription = append(
            getString(R.string.accessibility),
            getString(R.string.link_text)
        )
        binding.politicalAdsRegistryContainer.contentDescription = append(
            getString(R.string.political_ads_registry),
            getString(R.string.link_text)
        )

        binding.manageCbcProfileContainer.contentDescription = append(
            getString(R.string.manage_profile),
            getString(R.string.link_text)
        )
        binding.signOutContainer.contentDescription = append(
            getString(R.string.sign_out),
            getString(R.string.link_text)
        )
        binding.deleteAccountContainer.contentDescription = append(
            getString(R.string.delete_account),
            getString(R.string.link_text)
        )
    }

    private fun showSignedOutDialog() {
        // The dialog cannot be cancelled by back or an outside tap, so only the two buttons close
        // it; the positive button runs signOut before dismissing.
        AlertDialog.Builder(requireContext(), R.style.CbcAlertDialog)
            .setTitle(resources.getString(R.string.sign_out_header_text))
            .setCancelable(false)
            .setNegativeButton(resources.getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(resources.getString(R.string.sign_out)) { dialog, _ ->
                this@SettingsFragment.signOut()
                dialog.dismiss()
            }.create().show()
    }

    private fun signOut() {
        // No view is touched here; the account section changes only when the view model emits a
        // new authentication state.
        viewModel.invalidateUserToken()

        // Sign-out also clears per-session counters and inline prompt preferences, so those
        // prompts start over for the next session.
        val storiesCounter = Injector.provideSessionStoriesCounter(requireContext())
        storiesCounter.resetCounter()
        CbcSharedPreferences.getInstance(requireContext()).resetInlinePromptPrefs()
        trackDALEvent("SIGNED OUT")
        updateStronglySuggestedAuthenticationLastSeenPref()
    }

    private fun updateStronglySuggestedAuthenticationLastSeenPref() {
        // Stores the current epoch time in milliseconds as the moment the strongly suggested
        // authentication prompt was last seen.
        cbcPreferenceManager.setStronglySuggestedAuthenticationLastSeenTime(System.currentTimeMillis())
    }

    private fun setOnCheckedChangeListeners() {
        settingsDelegate.setOnCheckChangeListeners()

        binding.themeSwitch.setOnCheckedChangeListener { _, isChecked ->
            onDarkThemeSwitchToggled(isChecked)
        }
    }

    /**
     * Runs only when the internal-mode preference is true; otherwise the container is left as the
     * layout defines it and no listeners are set.
     */
    private fun setUpInternalModeContainer() {
        val preferences = get<CbcSharedPreferences>()

        if (preferences.getBoolean("key_internal_mode", false)) {
            binding.internalModeContainer.setOnClickListener {
                binding.personalizedNotificationsSwitch.isChecked =
                    !binding.personalizedNotificationsSwitch.isChecked
            }
            val categorySubscriber = get<CategorySubscriber>()
            binding.internalModeContainer.visibility = View.VISIBLE
            // Seeded from whether selectedAlerts contains the personalized tag, and set before the
            // listener below so this assignment registers nothing.
            binding.personalizedNotificationsSwitch.isChecked =
                preferences.selectedAlerts.contains(getString(R.string.personalized_notification_tag))
            binding.personalizedNotificationsSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // Checking adds the personalized tag to the subscribed alerts and re-registers
                    // them; unchecking removes it and re-registers.
                    categorySubscriber.addThenRegisterAlerts(getString(R.string.personalized_notification_tag))
                } else {
                    categorySubscriber.removeThenRegisterAlerts(getString(R.string.personalized_notification_tag))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The root view must be focusable and focused to receive key events through the listener
        // set below.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                requireActivity().finish()
            }
            false
        }

        // Reloaded on every resume, so returning from the sign-in custom tab refreshes the account
        // section.
        loadUser()
    }

    private fun onDarkThemeSwitchToggled(isChecked: Boolean) {
        // apply() writes the preference asynchronously, keyed by the key_dark_theme string.
        settingsDelegate.prefs.legacyPrefs.edit()
            .putBoolean(getString(R.string.key_dark_theme), isChecked)
            .apply()

        // For example, isChecked = true selects AppTheme_Dark and sets the global
        // CURRENT_THEME_DARK flag to true.
        val targetTheme =
            if (isChecked) R.style.AppTheme_Dark else R.style.AppTheme_Light
        CbcUtils.CURRENT_THEME_DARK = isChecked
        // setTheme affects only views inflated afterwards, so the host activity's loadSettings is
        // called next to rebuild the settings screen with the new theme.
        requireActivity().setTheme(targetTheme)
        (requireActivity() as OverlayFragmentLaunchActivity).loadSettings()
    }

    private fun loadUser() {
        viewModel.loadAuthenticationState()
    }

    private fun observeAuthenticationState() {

        // Collection pauses while the view is below STARTED, so the UI updates below apply
        // only while it is started.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.authenticationState.collect { authenticationState ->
                when (authenticationState) {
                    is AuthenticationState.Initial -> {
                        // Nothing to update until the state is resolved
                    }

                    AuthenticationState.Loading -> {
                        // Nothing to update until the state is resolved
                    }

                    is AuthenticationState.Authenticated -> {
                        // Signed-in users see the profile block filled with name, initials and
                        // email, and the account settings rows are made visible.
                        binding.signInButton.gone()
                        binding.profileLayout.visible()
                        binding.accountLabel.gone()
                        binding.nameLabel.text = authenticationState.authenticatedUser.name
                        binding.initialsLabel.text = authenticationState.authenticatedUser.initials
                        binding.emailLabel.text = authenticationState.authenticatedUser.email
                        showOrHideAccountSettings(
                            View.VISIBLE
                        )
                    }

                    is AuthenticationState.UnAuthenticated -> {
                        // Signed-out users see the account label and sign-in button, while the
                        // profile block and account settings rows are hidden.
                        binding.accountLabel.visible()
                        binding.signInButton.visible()
                        binding.profileLayout.gone()
                        showOrHideAccountSettings(
                            View.GONE
                        )
                    }

                    is AuthenticationState.NotEnabled -> {
                        // When accounts are not enabled every account view is hidden, including
                        // accountLine, which the other branches do not set.
                        binding.accountLabel.gone()
                        binding.signInButton.gone()
                        binding.profileLayout.gone()
                        binding.accountLine.gone()
                        showOrHideAccountSettings(
                            View.GONE
                        )
                    }
                }
            }
        }
    }

    /**
     * Shows or hides the account settings section.
     */
    internal fun showOrHideAccountSettings(visibilityType: Int) {
        // visibilityType is expected to be one of the View visibility constants, applied alike to
        // all five account settings views.
        binding.line3.visibility = visibilityType
        binding.cbcAccountSettingsLabel.visibility = visibilityType
        binding.manageCbcProfileContainer.visibility = visibilityType
        binding.signOutContainer.visibility = visibilityType
        binding.deleteAccountContainer.visibility = visibilityType
    }

    private fun trackDALEvent(event: String) {

        val bundle = Bundle()

        // Only two event names fill the bundle; any other string sends an empty bundle to
        // trackState.
        if (event == "SIGNED OUT") {
            bundle.run {
                // "SIGNED OUT" sends a single key, event.
                putString("event", event)
            }
        } else if (event == "LOADED") {
            bundle.run {
                // "LOADED" sends five keys: event, contentarea, contenttype, and the settings page
                // string under both subsection1 and feature_name_serialized.
                putString("event", event)
                putString(
                    "contentarea",
                    getString(R.string.tracking_product)
                )
                putString(
                    "contenttype",
                    getString(R.string.tracking_content_type_index)
                )
                putString(
                    "subsection1",
                    getString(R.string.tracking_settings_page)
                )
                putString(
                    "feature_name_serialized",
                    getString(R.string.tracking_settings_page)
                )
            }
        }
        CbcTracking.trackState(requireActivity(), bundle)
    }

    private fun rewardAndTrackSettingsView() {
        CbcTracking.trackSettingsScreen(requireContext())
    }

    override fun onStop() {
        super.onStop()

        // Text size preferences are saved only when the activity is finishing, not when it is
        // merely stopped in the background.
        if (requireActivity().isFinishing) {
            settingsDelegate.setTextSizePreferences()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the binding because the fragment can outlive its view; any later read of binding
        // will throw.
        _binding = null
    }

    /**
     * Resolved at construction, before settingsDelegate's lazy block first runs and reads it.
     */
    private val appConfig: AppConfig = get()
}
