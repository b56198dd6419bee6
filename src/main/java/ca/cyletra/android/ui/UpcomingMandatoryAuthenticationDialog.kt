/*
 * Builds the three-button alert at construction; each button reports its own flag triple through
 * the one callback.
 */
package ca.cyletra.android.ui

import android.content.Context
import androidx.appcompat.app.AlertDialog
import ca.cyletra.android.R

/**
 * Announces that an account will soon be needed. [onAction] gets (dismiss, signIn, signUp), one
 * of them true.
 */
class UpcomingMandatoryAuthenticationDialog(
    context: Context,
    private val onAction: (dismiss: Boolean, isSignInClicked: Boolean, isSignUpClicked: Boolean) -> Unit
) : AlertDialog(context) {

    init {
        setTitle(R.string.upcoming_mandatory_authentication_title)
        setMessage(context.getString(R.string.upcoming_mandatory_authentication_message))
        setButton(BUTTON_POSITIVE, context.getString(R.string.upcoming_mandatory_authentication_sign_in)) { _, _ ->
            onAction(false, true, false)
        }
        // Sign-up takes the neutral slot, the third button an AlertDialog offers.
        setButton(BUTTON_NEUTRAL, context.getString(R.string.upcoming_mandatory_authentication_sign_up)) { _, _ ->
            onAction(false, false, true)
        }
        // Only this button passes dismiss = true; cancelling with back or an outside touch runs no
        // button listener, so onAction is not called then.
        setButton(BUTTON_NEGATIVE, context.getString(R.string.upcoming_mandatory_authentication_dismiss)) { _, _ ->
            onAction(true, false, false)
        }
    }
}
