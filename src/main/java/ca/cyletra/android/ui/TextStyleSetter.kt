/*
 * Writes single remote style values onto a TextView: colour is always resolved from the theme, and
 * size, weight and alignment leave the view untouched when null.
 */
package ca.cyletra.android.ui

import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.model.TextTheme
import ca.cyletra.android.utils.getColor

/**
 * Applies a remote text style (theme colour, size in sp, weight, alignment) to a text view; a
 * missing value leaves the view's own.
 */
class TextStyleSetter(private val themedContent: ThemedContent) {

    fun setTextColor(textTheme: TextTheme, textView: TextView) {
        textView.setTextColor(getColor(textTheme, themedContent))
    }

    fun setTextSize(size: Int?, textView: TextView) {
        // The size is taken as sp, so the system font scale still multiplies it.
        size?.let { textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat()) }
    }

    fun setTextTypeface(weight: String?, textView: TextView) {
        weight?.let {
            // Any weight other than "bold" resets to normal style on the current typeface.
            textView.setTypeface(textView.typeface, if (it == "bold") Typeface.BOLD else Typeface.NORMAL)
        }
    }

    fun setTextGravity(alignment: String?, textView: TextView) {
        // For a null or unknown alignment the else branch returns before the assignment, so the
        // view keeps its gravity.
        textView.gravity = when (alignment) {
            RemoteAppConfig.ContextCard.Text.Alignment.START -> Gravity.START
            RemoteAppConfig.ContextCard.Text.Alignment.CENTER -> Gravity.CENTER_HORIZONTAL
            RemoteAppConfig.ContextCard.Text.Alignment.END -> Gravity.END
            else -> return
        }
    }
}
