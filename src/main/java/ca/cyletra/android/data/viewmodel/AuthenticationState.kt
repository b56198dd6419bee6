/*
 * Lists the authentication states a settings screen can show; only Authenticated carries data, the
 * signed-in user, and the other states are singleton objects.
 */
package ca.cyletra.android.data.viewmodel

import ca.cyletra.android.data.model.AuthenticatedUser

sealed class AuthenticationState {
    object Initial : AuthenticationState()
    object Loading : AuthenticationState()
    data class Authenticated(val authenticatedUser: AuthenticatedUser) : AuthenticationState()
    object UnAuthenticated : AuthenticationState()
    object NotEnabled : AuthenticationState()
}
