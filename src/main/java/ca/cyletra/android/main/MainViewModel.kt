/*
 * Holds the main screen's events as LiveData, most of them wrapped in Event, each exposed
 * read-only over a private mutable holder. The signed-in member is kept in a StateFlow. The theme
 * flow is collected from init for the view model's whole life. The other values change only when
 * the activity calls the check, fetch and click methods, and the fetches run on viewModelScope.
 * Factory hands the same four dependencies to every MainViewModel it creates, whatever class is
 * requested.
 */
package ca.cyletra.android.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import ca.cyletra.android.data.model.Membership
import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.data.repository.AuthenticationRepository
import ca.cyletra.android.data.repository.InAppReviewRepository
import ca.cyletra.android.data.repository.InAppUpdateRepository
import ca.cyletra.android.data.repository.TooltipState
import ca.cyletra.core.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The main screen's events: theme changes, in-app update and review, the signed-in member and the theme toggle
 * tooltip.
 */
class MainViewModel(
    private val authenticationRepository: AuthenticationRepository,
    private val inAppUpdateRepository: InAppUpdateRepository,
    private val inAppReviewRepository: InAppReviewRepository,
    themeChanges: Flow<String>
) : ViewModel() {

    private val _recreations = MutableLiveData<Event<Unit>>()
    val recreations: LiveData<Event<Unit>> = _recreations

    /**
     * Initializers run in declaration order, so _recreations is already set when the first theme
     * value arrives. Moving this block above it would break that.
     */
    init {
        // A changed theme preference recreates the screen in the new theme.
        viewModelScope.launch { themeChanges.collect { _recreations.value = Event(Unit) } }
    }

    private val _inAppRatingEvent = MutableLiveData<Event<Unit>>()
    val inAppRatingEvent: LiveData<Event<Unit>> = _inAppRatingEvent

    private val _inAppUpdateRemoteConfigEvent = MutableLiveData<Event<RemoteAppConfig>>()
    val inAppUpdateRemoteConfigEvent: LiveData<Event<RemoteAppConfig>> = _inAppUpdateRemoteConfigEvent

    private val _enableOlympicsTheme = MutableLiveData<Event<Boolean>>()
    val enableOlympicsTheme: LiveData<Event<Boolean>> = _enableOlympicsTheme

    private val _membershipSessionState = MutableLiveData<Event<Membership>>()
    val membershipSessionState: LiveData<Event<Membership>> = _membershipSessionState

    private val _tooltipState = MutableLiveData<TooltipState>()
    val tooltipState: LiveData<TooltipState> = _tooltipState

    /**
     * Seeded synchronously from the stored user data when the view model is built, so collectors
     * get the cached member, or null, before any fetch finishes.
     */
    private val _authenticationState = MutableStateFlow(authenticationRepository.loadUserData())
    val authenticationState: Flow<Membership?> = _authenticationState

    fun checkForInAppUpdate() {
        // Posts only when the repository returns a config. A null config posts nothing.
        inAppUpdateRepository.getRemoteAppConfig()?.let {
            _inAppUpdateRemoteConfigEvent.value = Event(it)
        }
    }

    fun checkForInAppReview() {
        if (inAppReviewRepository.canShowInAppReview) {
            // The repository is told the review was shown before the event is posted.
            inAppReviewRepository.onInAppReviewShown()
            _inAppRatingEvent.value = Event(Unit)
        }
    }

    fun updateLoginRadiusUserToken(token: String) = authenticationRepository.saveUserToken(token)

    /**
     * Emits the member once the tier is known; the membership event (the thank-you dialog) only
     * follows a sign-in, not the refresh on each start.
     */
    fun fetchUserTier(afterSignIn: Boolean = false) {
        viewModelScope.launch {
            authenticationRepository.fetchUserTier()
            authenticationRepository.loadUserData()?.let {
                // A null member leaves both the state and the event unchanged.
                _authenticationState.value = it
                if (afterSignIn) _membershipSessionState.value = Event(it)
            }
        }
    }

    /**
     * isSignUp and isSocialLogin only tell where the sign-in came from; the same data is loaded.
     */
    @Suppress("UNUSED_PARAMETER")
    fun loadUserDataAndPlusId(isSignUp: Boolean, isSocialLogin: Boolean = false) {
        viewModelScope.launch {
            authenticationRepository.fetchUserData()
            authenticationRepository.fetchPlusId()
            // The two fetches finish in order before the read. Unlike in fetchUserTier, a null
            // result is stored here.
            _authenticationState.value = authenticationRepository.loadUserData()
        }
    }

    fun onPersistentToggleTooltipClicked(state: TooltipState) {
        // Clears the tooltip first. The event is true only for SwitchToOlympicsTooltip, and any
        // other state posts false.
        _tooltipState.value = TooltipState.None
        _enableOlympicsTheme.value = Event(state == TooltipState.SwitchToOlympicsTooltip)
    }

    class Factory(
        private val authenticationRepository: AuthenticationRepository,
        private val inAppUpdateRepository: InAppUpdateRepository,
        private val inAppReviewRepository: InAppReviewRepository,
        private val themeChanges: Flow<String>
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            MainViewModel(authenticationRepository, inAppUpdateRepository, inAppReviewRepository, themeChanges) as T
    }
}
