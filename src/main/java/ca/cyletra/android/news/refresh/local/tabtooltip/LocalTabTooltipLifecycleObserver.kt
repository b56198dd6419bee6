/*
 * Shows the local tab tooltip once: when the owner is created, it checks a preference flag and the
 * selected categories. It then finds the local graph's index in the navigation config, hands
 * tooltip details to the nav details handler and records the flag. The nested Factory holds the
 * context, repository and preferences, so callers only supply the handler.
 */
package ca.cyletra.android.news.refresh.local.tabtooltip

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import ca.cyletra.android.R
import ca.cyletra.android.main.delegates.LifecycleObservingNavDetailsHandlerOwner
import ca.cyletra.android.navigation.NavDetailsHandler
import ca.cyletra.android.navigation.NavigationConfigRepository
import ca.cyletra.android.news.refresh.local.LocalGraphCreatorFactory
import ca.cyletra.android.news.refresh.tabtooltip.TabTooltipNavDetails
import ca.cyletra.android.utils.CbcSharedPreferences

class LocalTabTooltipLifecycleObserver(
    private val appContext: Context,
    private val repository: NavigationConfigRepository,
    private val prefs: CbcSharedPreferences,
    private val navDetailsHandler: NavDetailsHandler
) : LifecycleObservingNavDetailsHandlerOwner {
    override fun onCreate(owner: LifecycleOwner) {
        // Runs only while the flag is unset and at least one category id is selected; otherwise
        // nothing happens.
        if (!prefs.getBoolean("has_seen_video_tab_tooltip", false) && !prefs.getSelectedCategoryIds().isEmpty()) {
            val navConfig = repository.get()
            val localPosition = navConfig.graphDescriptions.indexOfFirst { it.type == LocalGraphCreatorFactory.TYPE }
            // With no local graph in the config, no tooltip is shown and the flag stays unset, so
            // a later create tries again.
            if (localPosition == -1) return
            // Passes the tab's index and the tab count: a local graph third of five gives 2 and 5.
            val details = TabTooltipNavDetails(
                appContext.getString(R.string.local_tab_tooltip_title),
                appContext.getText(R.string.local_tab_tooltip_description),
                appContext.getString(R.string.local_tab_tooltip_button_description),
                localPosition,
                navConfig.graphDescriptions.size
            )
            navDetailsHandler.handleNavDetails(details)
            // The flag is written only after the details are handed off, so later creates skip
            // this block.
            prefs.putBoolean("has_seen_video_tab_tooltip", true)
        }
    }

    class Factory(
        private val appContext: Context,
        private val repository: NavigationConfigRepository,
        private val prefs: CbcSharedPreferences
    ) : LifecycleObservingNavDetailsHandlerOwner.Factory {
        override fun create(navDetailsHandler: NavDetailsHandler): LifecycleObservingNavDetailsHandlerOwner =
            LocalTabTooltipLifecycleObserver(appContext, repository, prefs, navDetailsHandler)
    }
}
