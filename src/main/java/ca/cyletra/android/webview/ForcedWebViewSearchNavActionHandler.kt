/*
 * Opens a web page for ForcedWebViewSearchNavDetails, the details that ForcedWebViewHandler
 * creates, and returns false for any other navigation details. The bundle passes the details'
 * title and URL, with the app name and app URL string resources as defaults. It also sets flags
 * that hide the share button and mask the URL.
 */
package ca.cyletra.android.webview

import androidx.core.os.bundleOf

import ca.cyletra.android.R
import ca.cyletra.android.navigation.NavAction
import ca.cyletra.android.navigation.NavActionHandler
import ca.cyletra.android.ui.WebViewActivity

class ForcedWebViewSearchNavActionHandler : NavActionHandler {
    override fun handle(navAction: NavAction): Boolean {
        return if (navAction.navDetails is ForcedWebViewSearchNavDetails) {
            val bundle = bundleOf(
                "key_stub_title" to navAction.navDetails.title,
                "webview_url" to navAction.navDetails.url,
                "stub_default_title" to navAction.context.getString(R.string.app_name),
                "stub_default_url" to navAction.context.getString(R.string.app_url),
                "key_hide_share_button" to true,
                "key_mask_url" to true
            )
            WebViewActivity.showWebView(bundle, navAction.context)
            true
        } else {
            false
        }
    }
}
