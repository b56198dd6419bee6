package ca.cyletra.android.ui.liveradio

import android.content.Context
import androidx.appcompat.app.AlertDialog
import ca.cyletra.android.R

/**
 * Invites the user to the live radio of their region; [onResult] gets true for "Go".
 */
class LiveRadioDialogFragment(
    context: Context,
    private val onResult: (goToPage: Boolean) -> Unit
) : AlertDialog(context) {

    // Dialog's own setCancelable has no getter; this property's setter takes another JVM name.
    @set:JvmName("setIsCancelable")
    var isCancelable: Boolean = true
        set(value) {
            field = value
            setCancelable(value)
        }

    init {
        setTitle(R.string.live_radio_dialog_title)
        setMessage(context.getString(R.string.live_radio_dialog_message))
        setButton(BUTTON_POSITIVE, context.getString(R.string.live_radio_dialog_go)) { _, _ -> onResult(true) }
        setButton(BUTTON_NEGATIVE, context.getString(R.string.live_radio_dialog_not_now)) { _, _ -> onResult(false) }
    }
}
