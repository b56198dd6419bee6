/*
 * Hosts the app's main screen. onCreate installs the injected fragment factory, builds the scroll
 * and main view models, applies a theme chosen from the olympics intent extra, inflates the layout
 * and has a MainDelegate set up navigation, the menu, back handling and the drawer. Navigation
 * requests from fragments, dialogs, deep links, the resume path and activity results go through
 * handleNavDetails, which wraps them in a NavAction for the injected NavActionHandler.
 * observeViewModel turns view model events into recreation, in-app review and update, theme
 * restarts, dialogs and tooltips. Live radio plays through the shared PlayerManager and
 * MiniMediaDelegate, and sign-in redirects arriving in onNewIntent update the view model's token
 * and tier.
 */
package ca.cyletra.android.main

import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.ActionMode
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.Tracking
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.R
import ca.cyletra.android.alerts.data.AlertsRegistrationLifecycleObserver
import ca.cyletra.android.bucket.navigation.ScreenNavDetails
import ca.cyletra.android.bucket.ui.BucketFragment
import ca.cyletra.android.lineup.navigation.LineupNavDetails
import ca.cyletra.android.cast.CbcCastUtils
import ca.cyletra.android.core.CbcApplication
import ca.cyletra.android.customtab.CustomTab
import ca.cyletra.android.data.persistent.CbcPreferenceManager
import ca.cyletra.android.data.repository.RemoteAppConfigRepository
import ca.cyletra.android.data.repository.TooltipState
import ca.cyletra.android.data.service.CategorySubscriber
import ca.cyletra.android.databinding.ActivityMain2Binding
import ca.cyletra.android.main.delegates.MainDelegate
import ca.cyletra.android.model.MediaItem
import ca.cyletra.android.model.UserSetting
import ca.cyletra.android.navigation.NavAction
import ca.cyletra.android.navigation.NavActionHandler
import ca.cyletra.android.navigation.NavDetails
import ca.cyletra.android.navigation.NavDetailsHandler
import ca.cyletra.android.player.controller.MediaController
import ca.cyletra.android.player.ui.MediaFragment
import ca.cyletra.android.player.ui.MiniMediaFragment
import ca.cyletra.android.player.utils.MediaAction
import ca.cyletra.android.player.utils.MiniMediaDelegate
import ca.cyletra.android.player.utils.PlayerManager
import ca.cyletra.android.saved.navigation.SavedNavDetails
import ca.cyletra.android.settings.UserSettingNavDetails
import ca.cyletra.android.ui.ScrollViewModel
import ca.cyletra.android.ui.TextSettingsActivity
import ca.cyletra.android.ui.ThemedContent
import ca.cyletra.android.ui.UpcomingMandatoryAuthenticationDialog
import ca.cyletra.android.ui.liveradio.LiveRadioDialogFragment
import ca.cyletra.android.ui.sportsappdeprecation.SportsAppDeprecationDialog
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.utils.CbcUtils
import ca.cyletra.android.utils.Injector
import ca.cyletra.android.utils.TAG
import ca.cyletra.android.utils.UpcomingMandatoryAuthenticationUtils
import ca.cyletra.android.utils.gone
import ca.cyletra.android.utils.isChromecastAllowed
import ca.cyletra.android.utils.resolveThemedAttr
import ca.cyletra.android.utils.visible
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.material.snackbar.Snackbar
import org.koin.android.ext.android.getKoin
import org.koin.java.KoinJavaComponent

/**
 * Main activity of the app.
 *
 * It is necessary for controlling the underlying [MainDelegate] that's responsible for setting up
 * the UI, as well as creating and using the auxiliary VMs for controlling business logic.
 */
class MainActivity2 :
    TextSettingsActivity(),
    NavDetailsHandler,
    MiniMediaFragment.MiniMediaListener,
    BucketFragment.Callbacks {

    /**
     * Resolved from the Koin root scope.
     */
    private val deps: Dependencies =
        getKoin().get()

    /**
     * Set once in onCreate and read by the tooltip helpers; the private setter keeps other classes
     * from replacing it.
     */
    lateinit var binding: ActivityMain2Binding
        private set

    /**
     * Created in onCreate after setContentView; back, up, menu, action-mode and new-intent
     * handling all forward to it, so none of them may run before onCreate.
     */
    private lateinit var delegate: MainDelegate

    private lateinit var scrollViewModel: ScrollViewModel

    /**
     * Obtained through ViewModelProvider, so the same instance survives a configuration change;
     * its events are observed in observeViewModel.
     */
    internal lateinit var mainViewModel: MainViewModel

    /**
     * Set by setLiveRadioMediaItem when the incoming item's title differs from the player's
     * current item; playMediaItem then initializes instead of pausing and clears it again.
     */
    var newStream: Boolean = false
    /**
     * Read from the launching intent in onCreate and consumed in onResume; it is cleared before
     * navigating so later resumes do not repeat the navigation.
     */
    private var pathToNavigateToScreen: String? = null

    /**
     * Held so onDestroy can dismiss the dialog if it is still showing.
     */
    private var liveRadioDialog: LiveRadioDialogFragment? = null
    /**
     * Item last passed to setLiveRadioMediaItem; playMediaItem initializes the player with it, and
     * it is null until that call.
     */
    private var liveRadioMediaItem: MediaItem? = null
    private var upcomingMandatoryAuthenticationDialog: UpcomingMandatoryAuthenticationDialog? = null

    private var castContext: CastContext? = null
    /**
     * Set to true in onRestoreInstanceState and back to false in onPause.
     */
    private var isRestoredInstanceState: Boolean = false

    // extras passed along when navigating from a drawer deep link
    private var extrasBundle: Bundle? = null
    /**
     * The listen-radio menu entry, hidden each time onCreateOptionsMenu runs.
     */
    private var menuItem: MenuItem? = null
    private var playerManager: PlayerManager? = null
    /**
     * Overwritten in onCreate by the "extra_olympics_toggle" extra, which defaults to false; the
     * theme, the delegate and the enableOlympicsTheme observer all use this value.
     */
    private var isOlympicsEnabled: Boolean = true

    private val cbcSharedPreferences: CbcSharedPreferences =
        getKoin().get()
    private val cbcPreferenceManager: CbcPreferenceManager = getKoin().get()
    /**
     * Assigned in onCreateOptionsMenu; reading it before the menu has been created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var castIcon: MenuItem
    /**
     * Created in onCreate with the possibly null cast context and anchored to the bottom
     * navigation view; handleMediaAction and playMediaItem both go through it.
     */
    private lateinit var miniMediaDelegate: MiniMediaDelegate
    private val remoteAppConfigRepository: RemoteAppConfigRepository = KoinJavaComponent.get(
        RemoteAppConfigRepository::class.java
    )
    private val upcomingMandatoryAuthenticationUtils: UpcomingMandatoryAuthenticationUtils = KoinJavaComponent.get(
        UpcomingMandatoryAuthenticationUtils::class.java
    )

    private val legacyPrefs: SharedPreferences = cbcSharedPreferences.legacyPrefs

    /**
     * Initializes the VMs, builds up the fragments and sets up the navigation graphs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must be set before super.onCreate, because fragments restored from saved state are
        // recreated during that call and would otherwise use the default factory.
        supportFragmentManager.fragmentFactory = deps.fragmentFactory

        // ViewModelProvider returns the existing instance after recreation, so scroll state
        // outlives a rotation.
        scrollViewModel =
            ViewModelProvider(this, KoinJavaComponent.get<ScrollViewModel.Factory>(ScrollViewModel.Factory::class.java))
                .get(ScrollViewModel::class.java)

        mainViewModel = ViewModelProvider(this, KoinJavaComponent.get<MainViewModel.Factory>(MainViewModel.Factory::class.java))
            .get(MainViewModel::class.java)

        // With no extra the value is false, replacing the field's initial true.
        isOlympicsEnabled =
            intent.getBooleanExtra(
                "extra_olympics_toggle",
                false
            )

        pathToNavigateToScreen = intent.getStringExtra(
            "extra_navigate_screen"
        )

        // setTheme comes before super.onCreate and setContentView so the inflated views resolve
        // attributes from the chosen theme.
        setTheme(deps.themedContent.getCurrentTheme(isOlympicsEnabled))

        super.onCreate(savedInstanceState)

        binding = ActivityMain2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        // The delegate receives the olympics flag and is built after setContentView, once the
        // layout exists.
        delegate = deps.delegateFactory.create(this, isOlympicsEnabled)
        lifecycle.addObserver(getKoin().get<AlertsRegistrationLifecycleObserver>())

        // The shared CastContext is requested only when the Cast API check passes; otherwise
        // castContext stays null and the mini media delegate gets null.
        if (CbcCastUtils.isCastApiAvailable(this)) {
            castContext = CastContext.getSharedInstance(this)
        }

        playerManager = PlayerManager.getInstance(this)
        miniMediaDelegate = MiniMediaDelegate.create(
            this,
            castContext,
            true,
            R.id.bottomNavigationView
        )

        // On a fresh start navigation is set up here; after recreation onRestoreInstanceState
        // calls setUpNavigation(true) instead, once the fragments have been restored.
        if (savedInstanceState == null) {
            setUpNavigation(false)
        }

        CbcUtils.sBackFromVideo = false

        loadMembershipData()
        observeViewModel()

        delegate.launchNotificationPermission()
        val userSelectedCategories = cbcSharedPreferences.getSelectedCategoryIds()
        // The live radio prompt is considered only when at least one category is selected; an
        // empty list skips it.
        if (userSelectedCategories.size >= 1) {
            showLiveRadioDialog()
        }
        mainViewModel.checkForInAppUpdate()
        if (isSportsAppAndHasSeenOnboardingAlert()) {
            observeAuthenticationState()
        }

        // Runs after navigation setup, because handleNavDetails returns early while the delegate
        // has no current nav controller.
        if (intent.hasExtra("deeplinkDrawer")) {
            redirectUserToDrawerPages()
        }
    }

    /**
     * This function will take the parameter from intent then redirect to the appropriate screen
     */
    private fun redirectUserToDrawerPages() {
        val requestActionString =
            intent.getStringExtra("deeplinkDrawer")

        if (requestActionString != null) {
            // The typed getParcelable overload exists from API 33; older releases use the
            // deprecated untyped call. A missing key gives null.
            val featureName =
                if (intent.extras?.containsKey("feature_name") == true) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.extras?.getParcelable(
                            "feature_name",
                            FeatureName::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        intent.extras?.getParcelable<FeatureName>("feature_name")
                    }
                } else null

            // Stored in a field, so every later handleNavDetails call passes this bundle too, not
            // just the drawer navigation.
            extrasBundle = bundleOf("feature_name_deeplink" to featureName)

            // When fromName returns null for the string, no navigation happens, though
            // extrasBundle has already been set.
            UserSetting.fromName(requestActionString)?.let { handleNavDetails(UserSettingNavDetails(it)) }
        }
    }

    /**
     * Shows the live radio dialog fragment and records that it has been shown so it isn't shown again.
     */
    private fun showLiveRadioDialog() {
        // The shown flag is written only inside the callback, so if the user leaves before
        // answering, the dialog is offered again on the next creation.
        if (!cbcSharedPreferences.liveRadioDialogShown()) {
            liveRadioDialog = LiveRadioDialogFragment(this) { goToPage ->
                if (goToPage) {
                    // Accepting opens the "Local" screen; either answer marks the dialog as shown.
                    handleNavDetails(ScreenNavDetails("Local"))
                }
                cbcSharedPreferences.setLiveRadioDialogShown(true)
            }
            // Not cancelable, so back presses and outside taps do not dismiss it without an
            // answer.
            liveRadioDialog?.isCancelable = false
            liveRadioDialog?.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, including recreation after a configuration change, so the session
        // story counter restarts then too.
        Injector.provideSessionStoriesCounter(this).resetCounter()
        liveRadioDialog?.dismiss()
        logger.d(TAG, "MainActivity2 onDestroy called")
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on each resume, since consent may have changed while the app was away.
        updateAlertsRecommendedForYou(getKoin().get<CategorySubscriber>())

        mainViewModel.checkForInAppReview()
        pathToNavigateToScreen?.let {
            pathToNavigateToScreen = null
            navigateToScreen(it)
        }
    }

    /**
     * Corrects the "Recommended for you" alerts setting if inconsistent.
     */
    private fun updateAlertsRecommendedForYou(categorySubscriber: CategorySubscriber) {
        // The check waits until consent initialization finishes, so the opt-in flag is read in its
        // settled state.
        CbcApplication.cmpDelegate.getCallbackAfterCmpInitializationFinished {
            // Acts only when the user is not opted into personalized content yet
            // "recommended_notifications" is among the added alerts; that key is then handed to
            // removeThenRegisterAlerts.
            if (!CbcApplication.cmpDelegate.isUserOptedInToPersonalizedContent &&
                categorySubscriber.getAddedAlerts().contains("recommended_notifications")
            ) {
                categorySubscriber.removeThenRegisterAlerts("recommended_notifications")
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Cleared on pause along with the restored-state flag.
        CbcUtils.sBackFromVideo = false
        isRestoredInstanceState = false
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        /*
         marks that the instance state has been restored.
         */
        isRestoredInstanceState = true
        // Called after super restores the fragments, with true so the delegate reuses them.
        setUpNavigation(true)
    }

    /**
     * Order matters: an open drawer consumes the press first, then search mode navigates up, and
     * only otherwise does the default back behaviour run.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Close first the drawer (if present)
        if (!delegate.closeDrawer()) {
            // In search mode, navigate up, unless the full player shows over the search
            if (delegate.isInSearchMode() && supportFragmentManager.primaryNavigationFragment !is MediaFragment) {
                delegate.navigateUp()
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * The up button follows the same delegate path as back in search mode.
     */
    override fun onSupportNavigateUp() = delegate.navigateUp()

    /**
     * The window changes the stream on a volume key's press; on its release the full player, while
     * it shows, follows the new level.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // Acts only when the primary navigation fragment implements MediaController; otherwise the
        // safe calls do nothing. super still runs, so the default key handling is unchanged.
        val player = supportFragmentManager.primaryNavigationFragment as? MediaController
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> player?.volumeUp()
            KeyEvent.KEYCODE_VOLUME_DOWN -> player?.volumeDown()
        }
        return super.onKeyUp(keyCode, event)
    }

    private fun setUpNavigation(isRestoredState: Boolean) {
        // Passes scrollViewModel::scrollToTop as a callback, so the delegate can request a scroll
        // to top without holding the view model.
        delegate.setUpNavigation(
            isRestoredState,
            this,
            supportFragmentManager,
            R.id.fragmentContainerView,
            intent,
            scrollViewModel::scrollToTop
        )
    }

    /**
     * The delegate is told after super has started the action mode.
     */
    override fun onSupportActionModeStarted(mode: ActionMode) {
        super.onSupportActionModeStarted(mode)
        delegate.onActionModeStarted()
    }

    /**
     * The delegate is told after super has finished the action mode.
     */
    override fun onSupportActionModeFinished(mode: ActionMode) {
        super.onSupportActionModeFinished(mode)
        delegate.onActionModeFinished()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        menuInflater.inflate(R.menu.main, menu)

        // Assigned before the branch; if remote config disallows casting the item is hidden,
        // otherwise CastButtonFactory turns it into a media route button.
        castIcon = menu.findItem(R.id.cast)

        if (isChromecastAllowed(remoteAppConfigRepository.get())) {
            logger.d(TAG, "Feature flag chromecast allowed")
            CastButtonFactory.setUpMediaRouteButton(applicationContext, menu, R.id.cast)
        } else {
            logger.d(TAG, "Feature flag chromecast not allowed")
            castIcon.isVisible = false
        }

        // The delegate adds its menu setup after cast handling.
        delegate.setUpMenu(menu, true)
        menuItem = menu.findItem(R.id.listenRadio)
        menuItem?.isVisible = false

        // Returning true lets the menu be shown.
        return true
    }

    /**
     * The delegate gets the first chance; super runs only when it returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem) =
        delegate.onOptionsItemSelected(item) || super.onOptionsItemSelected(item)

    override fun goToSection(title: String, tracking: Tracking?, aggregateRequest: AggregateRequest, featureName: FeatureName) {
        // Without tracking, a default is built from the product and index content-type strings
        // with the section title as subsection1.
        val sectionTracking = tracking ?: Tracking.Builder(
            getString(R.string.tracking_product), getString(R.string.tracking_content_type_index)
        ).subsection1(title).build()
        handleNavDetails(LineupNavDetails(title, sectionTracking, aggregateRequest, featureName))
    }

    override fun openUserSettingScreen(setting: UserSetting) = handleNavDetails(UserSettingNavDetails(setting))

    override fun handleNavDetails(navDetails: NavDetails) {
        // Returns silently when there is no nav controller, for example before navigation has been
        // set up.
        val currentNavController = delegate.currentNavController() ?: return

        // selectGraph hands the handler delegate.selectItem; the bundle is null unless a drawer
        // deep link has set extrasBundle.
        val navAction =
            NavAction(
                context = this,
                navController = currentNavController,
                selectGraph = { delegate.selectItem(it) },
                navDetails = navDetails,
                bundle = extrasBundle
            )

        // A NavDetails the handler cannot handle ends in IllegalArgumentException, so each new
        // NavDetails type needs handler support.
        if (!deps.navActionHandler.handle(navAction)) {
            throw IllegalArgumentException("NavActionHandler couldn't handle $navDetails")
        }
    }

    private fun observeViewModel() {
        // In each event handler below, work runs only when contentIfNotHandled yields a value.
        mainViewModel.recreations.observe(this) {
            it.contentIfNotHandled?.run { recreate() }
        }

        mainViewModel.inAppRatingEvent.observe(this) {
            it.contentIfNotHandled?.let {
                delegate.launchInAppReview()
            }
        }

        // Inside run the receiver is the event's content, and that is what setupInAppUpdate
        // receives.
        mainViewModel.inAppUpdateRemoteConfigEvent.observe(this) { remoteConfigEvent ->
            remoteConfigEvent.contentIfNotHandled?.run {
                delegate.setupInAppUpdate(this)
            }
        }

        // distinctUntilChanged drops equal repeated emissions. A restart happens only when the
        // value differs from isOlympicsEnabled: launched with false and given true, it sets the
        // global flag, builds an intent with the extra true, finishes and starts the new instance
        // with a fade.
        mainViewModel.enableOlympicsTheme.distinctUntilChanged().observe(this) {
            it.contentIfNotHandled?.let { isOlympicThemeEnabled ->
                if (isOlympicThemeEnabled != isOlympicsEnabled) {
                    CbcUtils.CURRENT_THEME_OLYMPICS = isOlympicThemeEnabled
                    intent = Intent(this, MainActivity2::class.java).putExtra(
                        "extra_olympics_toggle",
                        isOlympicThemeEnabled
                    )
                    // The intent field is replaced first, so the new instance is started with the
                    // olympics extra.
                    finish()
                    startActivity(intent)
                    overridePendingTransition(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    )
                }
            }
        }

        mainViewModel.membershipSessionState.observe(this) { tierState ->
            tierState.contentIfNotHandled?.apply {
                // The account-created dialog appears only when the tier state has an authenticated
                // user.
                if (authenticatedUser != null) {
                    showSuccessfulAccountCreationDialog()
                }
            }
        }
        // This observer has no event wrapper, so every emission, including the one redelivered
        // after recreation, re-renders or hides the tooltip.
        mainViewModel.tooltipState.observe(this) { tooltipState ->
            when (tooltipState) {
                TooltipState.None -> {
                    hidePersistentToggleTooltip(this)
                }
                TooltipState.SwitchToOlympicsTooltip -> {
                    renderPersistentToggleTooltip(
                        tooltipState,
                        this,
                        getString(R.string.retro_look)
                    )
                }
                TooltipState.SwitchToSportsTooltip -> {
                    renderPersistentToggleTooltip(
                        tooltipState,
                        this,
                        getString(R.string.olympic_look)
                    )
                }
            }
        }
    }

    private fun renderPersistentToggleTooltip(
        state: TooltipState,
        activity: MainActivity2,
        tooltipText: String
    ) {
        // Only the sports tooltip dims the status and navigation bars; the olympics tooltip leaves
        // their colours as they are.
        if (state != TooltipState.SwitchToOlympicsTooltip) {
            activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.transparent_black_hex_8)
            activity.window.navigationBarColor = ContextCompat.getColor(activity, R.color.transparent_black_hex_8)
        }

        // A tap on the tooltip reports the same state back to the view model.
        activity.binding.toolTip.set(tooltipText) {
            activity.mainViewModel.onPersistentToggleTooltipClicked(state)
        }
        activity.binding.persistentToggleTooltipOverlay.visible()
    }

    private fun hidePersistentToggleTooltip(activity: MainActivity2) {
        // Restores the bar colours from the current theme's attributes, undoing the dimming.
        activity.window.statusBarColor = activity.resolveThemedAttr(R.attr.colorPrimary)
        activity.window.navigationBarColor = activity.resolveThemedAttr(android.R.attr.navigationBarColor)
        activity.binding.persistentToggleTooltipOverlay.gone()
    }

    private fun navigateToScreen(screenName: String) {
        handleNavDetails(
            ScreenNavDetails(
                screenName
            )
        )
    }

    private fun loadMembershipData() {
        // The afterSignIn flag is read and then removed, so it affects only this fetch.
        mainViewModel.fetchUserTier(afterSignIn = cbcSharedPreferences.getBoolean("afterSignIn", false))
        cbcSharedPreferences.removeKey("afterSignIn")
    }

    private fun handleAuthenticationRedirection(intent: Intent) {
        val uri = intent.data
        // Only a URI whose host is exactly "authenticate" goes on; anything else is logged and
        // ignored.
        if (uri == null || uri.host.isNullOrEmpty() || uri.host != "authenticate") {
            logger.e(
                TAG,
                "Host is null, empty or does not match the intended host"
            )
            return
        }
        mainViewModel.apply {
            // With a token, the view model stores it and refetches the tier as after sign-in. If
            // success-signup is present the sign-up path runs, social when signup-social equals
            // "true" (a missing parameter compares false); otherwise the user data loads and a
            // snackbar confirms sign-in. No token is logged.
            uri.getQueryParameter("token")?.let { token ->
                updateLoginRadiusUserToken(token)
                fetchUserTier(afterSignIn = true)
                if (uri.getQueryParameter("success-signup") != null) {
                    val isSocialLogin =
                        uri.getQueryParameter("signup-social")
                            .equals("true")
                    loadUserDataAndPlusId(true, isSocialLogin)
                } else {
                    loadUserDataAndPlusId(false)
                    showSignedInSnackBar()
                }
            } ?: logger.e(
                TAG,
                "Cannot find token in the redirect."
            )
        }
    }

    private fun showSuccessfulAccountCreationDialog() {
        val message = this.getString(R.string.thank_you_header_text)
        val drawable = ResourcesCompat.getDrawable(resources, R.drawable.logo_cbc, theme)
        val color = ResourcesCompat.getColor(resources, R.color.cbcSignIn, theme)
        // Not cancelable, and shown under a fixed tag in the support fragment manager.
        CustomDialogFragment(message, drawable, color).apply {
            isCancelable = false
            show(supportFragmentManager, "CustomDialogFragment")
        }
    }

    private fun showSignedInSnackBar() {
        val contextView = findViewById<View>(android.R.id.content)
        Snackbar.make(contextView, getString(R.string.sign_in_confirmation), Snackbar.LENGTH_LONG)
            .show()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The redirect is handled before the delegate sees the intent; the activity's own intent
        // field is not replaced here.
        handleAuthenticationRedirection(intent)
        delegate.onNewIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored before super so it is part of the saved bundle.
        outState.putBoolean(
            "is_the_world_this_hour_playing",
            (applicationContext as CbcApplication).isTwthPlaying
        )
        super.onSaveInstanceState(outState)
    }

    override fun handleMediaAction(mediaAction: MediaAction) {
        miniMediaDelegate.handleMediaAction(mediaAction)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with RESULT_OK leads to the saved screen.
        if (resultCode == RESULT_OK && requestCode == 1) {
            handleNavDetails(SavedNavDetails)
        }
    }

    fun playMediaItem() {
        // Acts as a toggle: playing the same stream pauses it; otherwise the player is initialized
        // with the live radio item and the mini player starts. newStream is cleared only on
        // success, and exceptions are logged rather than thrown.
        if (playerManager?.isPlaying == true && !newStream) {
            playerManager?.pause()
        } else {
            try {
                playerManager?.initialize(liveRadioMediaItem)
                miniMediaDelegate.startMiniMedia()
                newStream = false
            } catch (e: Exception) {
                logger.e(TAG, "Play media item error ${e.message}", e)
            }
        }
    }

    fun setLiveRadioMediaItem(mediaItem: MediaItem) {
        // Checks if the current track is the same as the new one
        newStream = playerManager?.mediaItem?.title != mediaItem.title
        liveRadioMediaItem = mediaItem
    }

    private fun observeAuthenticationState() {
        // launchWhenStarted suspends collection while the activity is below started and resumes it
        // afterwards.
        lifecycleScope.launchWhenStarted {
            mainViewModel.authenticationState.collect {
                // Each emission triggers the check, whatever its value.
                checkAndShowMessage()
            }
        }
    }

    internal fun checkAndShowMessage() {
        val config = remoteAppConfigRepository.get()
        // A null config or null flag means nothing is shown.
        val enableForceAuthentication = config?.isMandatoryAuthenticationEnabled
        enableForceAuthentication?.let {
            // The utility decides from the flag and the last-seen time; showing the pop-up stamps
            // a new time so the decision can space out repeats.
            if (upcomingMandatoryAuthenticationUtils.canShowMandatoryAuthenticationPopUp(
                    it,
                    cbcPreferenceManager.mandatoryAuthenticationLastSeenTime
                )
            ) {
                showUpComingMandatoryAuthenticationPopUp()
                updateMandatoryAuthenticationLastSeenPref()
            }
        }
    }

    private fun showUpComingMandatoryAuthenticationPopUp() {
        // The callback's flags are checked in order: dismiss closes the dialog, otherwise sign-in
        // or sign-up opens a custom tab whose return target uses the authenticate host that
        // handleAuthenticationRedirection checks for.
        upcomingMandatoryAuthenticationDialog =
            UpcomingMandatoryAuthenticationDialog(
                this
            ) { dismiss, isSignInClicked, isSignUpClicked ->
                if (dismiss) {
                    upcomingMandatoryAuthenticationDialog?.dismiss()
                } else if (isSignInClicked) {
                    CustomTab.openCustomTab(
                        this,
                        "https://accounts.example/account/login?didomiConfig.notice.enable=false&returnto=exampleapp://authenticate&referrer=exampleapp://authenticate&webview=true&mobile=true"
                    )
                } else if (isSignUpClicked) {
                    CustomTab.openCustomTab(
                        this,
                        "https://accounts.example/account/signup?returnto=exampleapp://authenticate&referrer=exampleapp://authenticate&webview=true&mobile=true&didomiConfig.notice.enable=false"
                    )
                }
            }
        // Not cancelable, so only the callback's dismiss path closes it.
        upcomingMandatoryAuthenticationDialog?.setCancelable(false)
        upcomingMandatoryAuthenticationDialog?.show()
    }

    fun updateMandatoryAuthenticationLastSeenPref() {
        // Stores wall-clock milliseconds, the value checkAndShowMessage later passes to
        // canShowMandatoryAuthenticationPopUp.
        cbcPreferenceManager.mandatoryAuthenticationLastSeenTime = System.currentTimeMillis()
    }

    private fun showSportsDeprecationMessages() {
        val config = remoteAppConfigRepository.get()
        config?.isFinalRelease
        // Phase 1 shows when the config is not a final release and phase 2 when it is; each shows
        // only until its key is stored, and a null config shows neither.
        when {
            config?.isFinalRelease == false &&
                !cbcSharedPreferences.containsKey("hasUserSeenSportsDeprecationPhase1Dialog")
            -> SportsAppDeprecationDialog(this) {
                cbcSharedPreferences.putBoolean("hasUserSeenSportsDeprecationPhase1Dialog", true)
            }.show()
            config?.isFinalRelease == true &&
                !cbcSharedPreferences.containsKey("hasUserSeenSportsDeprecationPhase2Dialog")
            -> SportsAppDeprecationDialog(this) {
                cbcSharedPreferences.putBoolean("hasUserSeenSportsDeprecationPhase2Dialog", true)
            }.show()
        }
    }

    /**
     * Always false, so the authentication state is not observed.
     */
    private fun isSportsAppAndHasSeenOnboardingAlert(): Boolean {
        return false
    }

    companion object {
        private const val KEY_HAS_SEEN_ONBOARDING = "Onboard Alert"
    }

    /**
     * The data group of all the dependencies this Activity has in regards to UI.
     */
    data class Dependencies(
        val themedContent: ThemedContent,
        val navActionHandler: NavActionHandler,
        val fragmentFactory: FragmentFactory,
        val scrollVmFactory: ScrollViewModel.Factory,
        val mainVmFactory: MainViewModel.Factory,
        val delegateFactory: MainDelegate.Factory
    )
}
