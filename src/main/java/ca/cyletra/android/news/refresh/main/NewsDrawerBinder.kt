/*
 * Supplies the drawer layout and wires click listeners on its rows when the drawer is bound. bind
 * calls one helper per section. Each helper looks up its rows by id in the given view and sets
 * listeners that replace any set earlier. The region and alert rows hand a UserSettingNavDetails
 * to navDetailsHandler, the settings row starts OverlayFragmentLaunchActivity, and the remaining
 * rows open app store listings or a web page. Most of these listeners then call closeDrawer and
 * ignore its Boolean result.
 */
package ca.cyletra.android.news.refresh.main

import android.view.View
import android.widget.LinearLayout
import ca.cyletra.android.R
import ca.cyletra.android.main.delegates.DrawerDelegate
import ca.cyletra.android.model.UserSetting
import ca.cyletra.android.navigation.NavDetailsHandler
import ca.cyletra.android.news.refresh.ui.OverlayFragmentLaunchActivity
import ca.cyletra.android.settings.UserSettingNavDetails
import ca.cyletra.android.ui.WebViewActivity
import ca.cyletra.android.utils.CbcUtils

class NewsDrawerBinder : DrawerDelegate.Binder {
    override val layoutRes: Int = R.layout.drawer_main

    override fun bind(
        navDetailsHandler: NavDetailsHandler,
        view: View,
        closeDrawer: () -> Boolean
    ) {
        manageMyRegions(navDetailsHandler, view, closeDrawer)
        manageMyAlerts(navDetailsHandler, view, closeDrawer)
        settings(view, closeDrawer)
        moreApps(view, closeDrawer)
    }

    private fun manageMyRegions(
        navDetailsHandler: NavDetailsHandler,
        view: View,
        closeDrawer: () -> Boolean
    ) {
        view.findViewById<LinearLayout>(R.id.manageMyRegionsContainer)
            .setOnClickListener {
                navDetailsHandler.handleNavDetails(UserSettingNavDetails(UserSetting.CATEGORIES))
                closeDrawer()
            }
    }

    private fun manageMyAlerts(
        navDetailsHandler: NavDetailsHandler,
        view: View,
        closeDrawer: () -> Boolean
    ) {
        view.findViewById<LinearLayout>(R.id.manageMyAlertsContainer)
            .setOnClickListener {
                navDetailsHandler.handleNavDetails(UserSettingNavDetails(UserSetting.ALERTS))
                closeDrawer()
            }
    }

    private fun settings(view: View, closeDrawer: () -> Boolean) {
        // The ?. call leaves the settings row unwired when the layout has no such view, while the
        // other lookups assume their rows exist.
        view.findViewById<LinearLayout>(R.id.settingsContainer)?.setOnClickListener {
            OverlayFragmentLaunchActivity.start(view, 1)
            closeDrawer()
        }
    }

    private fun moreApps(view: View, closeDrawer: () -> Boolean) {
        view.findViewById<LinearLayout>(R.id.gem).setOnClickListener {
            CbcUtils.openAppInMarket(view.context, "ca.cyletra.android.cbctv")
            closeDrawer()
        }

        view.findViewById<LinearLayout>(R.id.listen).setOnClickListener {
            CbcUtils.openAppInMarket(view.context, "com.nobexinc.torvonia.rc")
            closeDrawer()
        }

        // This row opens the page in WebViewActivity and, unlike the rows above, leaves the drawer
        // open.
        view.findViewById<LinearLayout>(R.id.rci).setOnClickListener {
            WebViewActivity.showWebViewElseToastOnError(
                "https://www.rcinet.ca",
                view.context,
                null
            )
        }
    }
}
