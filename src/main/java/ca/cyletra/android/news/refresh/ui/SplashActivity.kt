/*
 * Runs the launch screen. A background coroutine clears cached stories, validates the user, then
 * runs four requests in parallel: the navigation config fetch, the remote config fetch followed by
 * app shortcuts, a token refresh and the plus id fetch. Only after all of them finish, and once
 * the activity is started, is the authentication state loaded and collected. Each state that leads
 * somewhere either opens onboarding or the main screen and finishes this activity, or shows a
 * login prompt fragment whose button clicks return through the listener callback; the first-launch
 * preference picks onboarding or main.
 */
package ca.cyletra.android.news.refresh.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import ca.cyletra.android.R
import ca.cyletra.android.customtab.CustomTab
import ca.cyletra.android.data.helper.StoryHelper
import ca.cyletra.android.data.persistent.CbcPreferenceManager
import ca.cyletra.android.data.repository.AuthenticationRepository
import ca.cyletra.android.data.repository.RemoteAppConfigRepository
import ca.cyletra.android.data.viewmodel.AuthenticationState
import ca.cyletra.android.data.viewmodel.DataFetcherViewModel
import ca.cyletra.android.data.viewmodel.SettingsViewModel
import ca.cyletra.android.databinding.ActivitySplashBinding
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.android.main.MainViewModel
import ca.cyletra.android.main.ShortcutManagerDelegate
import ca.cyletra.android.navigation.NavigationConfigRepository
import ca.cyletra.android.news.refresh.ui.onboarding.OnboardingActivity
import ca.cyletra.android.news.refresh.utils.NotificationUtils
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.utils.StronglySuggestedAuthenticationUtils
import ca.cyletra.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent

class SplashActivity : AppCompatActivity(), StronglySuggestedLoginFragment.StronglySuggestedLoginListener {

    /**
     * Assigned in onCreate through a Koin-provided factory, so reading it before onCreate throws
     * because it is lateinit.
     */
    private lateinit var mainViewModel: MainViewModel

    /**
     * Property initializers using get() resolve from Koin when the activity object is constructed,
     * before onCreate runs.
     */
    private val cbcSharedPreferences: CbcSharedPreferences = get()
    private val repository: NavigationConfigRepository = get()
    private val shortcutManagerDelegate: ShortcutManagerDelegate = get()
    private val dataFetcherViewModel: DataFetcherViewModel by viewModels()
    private val authenticationRepository: AuthenticationRepository = get()
    private val remoteAppConfigRepository: RemoteAppConfigRepository = get()
    private val settingsVm: SettingsViewModel by viewModel()
    private val stronglySuggestedAuthenticationUtils: StronglySuggestedAuthenticationUtils =
        KoinJavaComponent.get(StronglySuggestedAuthenticationUtils::class.java)

    private val cbcPreferenceManager: CbcPreferenceManager = get()
    private var logger: Logger = get()
    /**
     * Set once in onCreate from the launching intent, and read only when navigating, to log which
     * landing page a notification open led to.
     */
    private var isFromNotification = false

    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mainViewModel = ViewModelProvider(
            this,
            KoinJavaComponent.get(MainViewModel.Factory::class.java)
        )[MainViewModel::class.java]

        binding = ActivitySplashBinding.inflate(layoutInflater)
        val root = binding.root

        // Set before the coroutine is launched, so every navigation path sees the final value.
        isFromNotification = NotificationUtils.isFromNotification(applicationContext, intent)

        // The steps run in order: cache clear, user validation, then the parallel batch. If any
        // request throws, the other requests are cancelled and observeAuthenticationState is never
        // reached.
        lifecycleScope.launch(Dispatchers.IO) {
            clearStoryCache()

            // Validate user authentication
            async { authenticationRepository.validateUser() }.await()

            // Call parallel network requests
            awaitAll(
                async { repository.fetchAndPersist() },
                async {
                    // Shortcuts are set inside the same async block, so they always run after the
                    // remote config has been persisted.
                    remoteAppConfigRepository.fetchAndPersist()
                    shortcutManagerDelegate.setAppShortcuts()
                },
                async { authenticationRepository.refreshUserToken(cbcPreferenceManager.userId, false) },
                async { authenticationRepository.fetchPlusId() }
            )

            // Observe authentication state once the activity is started
            whenStarted { observeAuthenticationState() }
        }
        // The layout is shown at once, while the coroutine is still working on the IO dispatcher.
        setContentView(root)
    }

    /**
     * Passes a story URI and a CRUD action code to DataFetcherViewModel. The code is passed
     * unchanged, and its effect is decided by the view model.
     */
    private fun clearStoryCache() {
        val bundle = bundleOf(
            "key_data_uri" to StoryHelper.buildStoryUri("nothing").toString(),
            "key_crud_action" to 5
        )
        dataFetcherViewModel.fetchData(bundle)
    }

    /**
     * The first-launch flag is cleared only after onboarding is started. The next launch therefore
     * takes skipOnboarding.
     */
    private fun startOnboarding() {
        if (isFromNotification) {
            trackNotificationOpened("onboarding")
        }
        startActivity(Intent(this, OnboardingActivity::class.java))
        cbcSharedPreferences.isFirstLaunch = false
    }

    private fun skipOnboarding() {
        if (isFromNotification) {
            trackNotificationOpened("home")
        }
        startActivity(Intent(this, MainActivity2::class.java))
    }

    /**
     * The landing page is either onboarding or home, and it is sent with the original intent so
     * the event can be tied to the notification.
     */
    private fun trackNotificationOpened(landingPage: String) {
        NotificationUtils.trackNotification(
            getString(R.string.event_notification_opened),
            landingPage,
            intent
        )
    }

    private fun observeAuthenticationState() {
        // Collection pauses while the activity is stopped. Initial and Loading start no
        // navigation, so the splash stays up until the state loaded here arrives.
        settingsVm.loadAuthenticationState()
        // This is launched from inside whenStarted, and it keeps collecting until the activity is
        // destroyed. A later state emission can therefore trigger navigation again.
        lifecycleScope.launchWhenStarted {
            settingsVm.authenticationState.collect {
                when (it) {
                    is AuthenticationState.Initial, AuthenticationState.Loading -> {
                    }

                    is AuthenticationState.Authenticated -> {
                        // Authenticated users never see the prompt.
                        startOrSkipOnboarding()
                    }

                    is AuthenticationState.UnAuthenticated -> {
                        // Strongly suggested Authentication Status
                        // Show strongly suggested login if the remote flag and the last time
                        // the prompt was seen allow it
                        if (stronglySuggestedAuthenticationUtils
                                .canShowStronglySuggestedAuthenticationPrompt(
                                    isStronglySuggestedAuthenticationRemoteFlagEnabled(),
                                    cbcPreferenceManager.stronglySuggestedAuthenticationLastSeenTime
                                )
                        ) {
                            // The activity is not finished here. The prompt fragment stays up
                            // until one of its buttons calls back.
                            processStronglySuggestedAuthentication()
                        } else {
                            startOrSkipOnboarding()
                        }
                    }

                    // Without authentication there is no prompt to show.
                    is AuthenticationState.NotEnabled -> {
                        startOrSkipOnboarding()
                    }

                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Returns false when no remote config is stored, so a failed config fetch disables the prompt.
     */
    private fun isStronglySuggestedAuthenticationRemoteFlagEnabled(): Boolean {
        return remoteAppConfigRepository.get()?.isStronglySuggestedAuthenticationEnabled ?: false
    }

    /**
     * The last-seen time is recorded when the prompt is shown, not when it is dismissed. The next
     * eligibility check measures from that moment.
     */
    private fun processStronglySuggestedAuthentication() {
        // Show the strongly suggested authentication prompt and update the last time we saw that prompt
        showStronglySuggestedAuthenticationPrompt()
        updateStronglySuggestedAuthenticationLastSeenPref()
    }

    private fun showStronglySuggestedAuthenticationPrompt() {
        // Replacing android.R.id.content puts the fragment over the whole content view, including
        // the splash layout. commit is asynchronous, so the fragment appears on a later frame.
        supportFragmentManager.beginTransaction().replace(
            android.R.id.content,
            StronglySuggestedLoginFragment.newInstance()
        ).commit()
    }

    private fun updateStronglySuggestedAuthenticationLastSeenPref() {
        // Stored as epoch milliseconds, the same unit canShowStronglySuggestedAuthenticationPrompt
        // receives back on the next launch.
        cbcPreferenceManager.stronglySuggestedAuthenticationLastSeenTime = System.currentTimeMillis()
    }

    private fun startOrSkipOnboarding() {
        if (cbcSharedPreferences.isFirstLaunch) {
            startOnboarding()
        } else {
            skipOnboarding()
        }
        // Finishing after startActivity removes the splash from the back stack, so pressing back
        // from the next screen does not return here.
        finish()
    }

    /**
     * Create-account and sign-in open a Custom Tab and leave this activity and its prompt in
     * place. Only skip moves on to onboarding or main, and clicks with any other id are ignored.
     */
    override fun onStronglySuggestedLoginItemClick(params: View) {
        when (params.id) {
            R.id.btnCreateAccount -> {
                CustomTab.openCustomTab(
                    this,
                    "https://accounts.example/account/signup?returnto=exampleapp://authenticate&referrer=exampleapp://authenticate&webview=true&mobile=true&didomiConfig.notice.enable=false"
                )
            }

            R.id.btnSignIn -> {
                CustomTab.openCustomTab(
                    this,
                    "https://accounts.example/account/login?didomiConfig.notice.enable=false&returnto=exampleapp://authenticate&referrer=exampleapp://authenticate&webview=true&mobile=true"
                )
            }

            R.id.tvSkip -> {
                startOrSkipOnboarding()
            }
        }
    }
}
