/*
 * Holds the authentication state for the settings screen in a StateFlow. The state starts at
 * Initial and is computed at construction from the membership flag and the stored user details.
 * Signing out moves the state to Loading, invalidates the user through the repository, and then
 * recomputes the state.
 */
package ca.cyletra.android.data.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ca.cyletra.android.data.helper.AuthenticationHelper
import ca.cyletra.android.data.helper.LoginHelper
import ca.cyletra.android.data.repository.AuthenticationRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SettingsViewModel(
    private val authenticationRepository: AuthenticationRepository,
    private val authenticationHelper: AuthenticationHelper,
    private val loginHelper: LoginHelper,
) : ViewModel() {

    private val state = MutableStateFlow<AuthenticationState>(AuthenticationState.Initial)
    val authenticationState: StateFlow<AuthenticationState> = state.asStateFlow()

    init {
        loadAuthenticationState()
    }

    /**
     * Without the membership feature the state is NotEnabled; otherwise the user is signed in when
     * any user detail is stored.
     */
    fun loadAuthenticationState() {
        // takeIf yields null when no details are stored, and a null from getUserDetails also falls
        // through to UnAuthenticated.
        state.value = when {
            !authenticationHelper.isMembershipFeatureEnabled() -> AuthenticationState.NotEnabled
            else -> loginHelper.takeIf { it.isUserDetailsAvailable() }?.getUserDetails()
                ?.let { AuthenticationState.Authenticated(it) }
                ?: AuthenticationState.UnAuthenticated
        }
    }

    fun invalidateUserToken() {
        state.value = AuthenticationState.Loading
        // loadAuthenticationState runs only after invalidateUser returns, so the recomputed state
        // reflects the invalidated user.
        viewModelScope.launch {
            authenticationRepository.invalidateUser()
            loadAuthenticationState()
        }
    }
}
