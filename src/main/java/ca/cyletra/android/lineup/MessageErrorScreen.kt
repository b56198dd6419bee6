package ca.cyletra.android.lineup

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import ca.cyletra.android.utils.visibleOrGone

/**
 * An error screen that is only a message, for the screens that offer no action.
 */
class MessageErrorScreen(@StringRes private val messageResId: Int) : ErrorScreen {

    private lateinit var view: View

    override var isVisible: Boolean
        get() = view.visibility == View.VISIBLE
        set(value) {
            view.visibleOrGone(value)
        }

    override fun addTo(viewGroup: ViewGroup) {
        view = TextView(viewGroup.context).apply { setText(messageResId) }
        viewGroup.addView(view)
        isVisible = false
    }
}
