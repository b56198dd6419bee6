package ca.cyletra.android.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The main screen's persistent toggle tooltip: a text that runs the given action when tapped.
 */
class TooltipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun set(text: String, onClick: () -> Unit) {
        this.text = text
        setOnClickListener { onClick() }
    }
}
