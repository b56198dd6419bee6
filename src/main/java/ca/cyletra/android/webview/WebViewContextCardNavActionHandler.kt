/*
 * Handles context-card navigation whose arguments type is "WebView" by building a bundle with the
 * card's title and URL, plus the app name and app URL as defaults. The arguments' webViewType
 * picks the launcher: "External" and "Internal" select their own WebViewActivity entry points, and
 * any other value falls back to showWebView. Any other navigation details return false.
 */
package ca.cyletra.android.webview

import androidx.core.os.bundleOf

import ca.cyletra.android.R
import ca.cyletra.android.lineup.navigation.ContextCardNavDetails
import ca.cyletra.android.navigation.NavAction
import ca.cyletra.android.navigation.NavActionHandler
import ca.cyletra.android.ui.WebViewActivity

class WebViewContextCardNavActionHandler : NavActionHandler {
    override fun handle(navAction: NavAction): Boolean {
        val navDetails = navAction.navDetails
        return if (navDetails is ContextCardNavDetails && navDetails.arguments.type == "WebView") {
            val bundle = bundleOf(
                "key_stub_title" to navDetails.arguments.title,
                "webview_url" to navDetails.arguments.url,
                "stub_default_title" to navAction.context.getString(R.string.app_name),
                "stub_default_url" to navAction.context.getString(R.string.app_url)
            )

            when (navDetails.arguments.webViewType) {
                "External" -> WebViewActivity.showExternalWebViewElseToastOnError(
                    bundle, navAction.context
                )
                "Internal" -> WebViewActivity.showInternalWebView(bundle, navAction.context)
                else -> WebViewActivity.showWebView(bundle, navAction.context)
            }
            // Returns true for every webViewType, because the result of the launch call is not
            // checked.
            true
        } else {
            false
        }
    }
}
