/*
 * Builds a new local-tab tooltip dialog from string resources on each get call. The description
 * uses getText, which keeps styled spans, while the title and button text are plain strings.
 */
package ca.cyletra.android.news.refresh.ui.tooltips

import android.content.Context
import ca.cyletra.android.R
import ca.cyletra.android.utils.Supplier

class LocalTabTooltipDialogFragmentSupplier(private val context: Context) :
    Supplier<TooltipDialogFragment> {

    override fun get() = TooltipDialogFragment.create(
        title = context.getString(R.string.local_tab_tooltip_title),
        description = context.getText(R.string.local_tab_tooltip_description),
        buttonDescription = context.getString(R.string.local_tab_tooltip_button_description)
    )
}
