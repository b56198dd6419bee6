/*
 * A full-width view that inflates a binder's layout into itself and lets that binder fill it once,
 * at construction.
 */
package ca.cyletra.android.news.refresh.ui

import android.content.Context
import android.widget.FrameLayout

class StatelessContextCard(context: Context, binder: ContextCardBinder) : FrameLayout(context) {

    init {
        inflate(context, binder.layoutRes, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binder.bind(this)
    }
}
