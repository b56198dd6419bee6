package ca.cyletra.android.ui.sportsappdeprecation

import android.content.Context
import androidx.appcompat.app.AlertDialog
import ca.cyletra.android.R

/**
 * Tells the user the app is being retired; [onSeen] runs when it is acknowledged.
 */
class SportsAppDeprecationDialog(
    context: Context,
    private val onSeen: () -> Unit
) : AlertDialog(context) {

    init {
        setMessage(context.getString(R.string.sports_app_deprecation_message))
        setButton(BUTTON_POSITIVE, context.getString(R.string.sports_app_deprecation_ok)) { _, _ -> onSeen() }
    }
}
