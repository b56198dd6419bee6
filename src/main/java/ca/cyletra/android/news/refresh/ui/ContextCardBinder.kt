/*
 * Describes a card: the layout to inflate and how to fill the inflated view.
 */
package ca.cyletra.android.news.refresh.ui

import android.view.View
import androidx.annotation.LayoutRes

interface ContextCardBinder {
    @get:LayoutRes
    val layoutRes: Int

    fun bind(view: View)
}
