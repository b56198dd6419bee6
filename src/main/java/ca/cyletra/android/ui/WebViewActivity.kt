package ca.cyletra.android.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.os.bundleOf
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.R

/**
 * Shows one web page (extra "webview_url", title "key_stub_title"); without them (or with an empty
 * title) it falls back to "stub_default_url" and "stub_default_title".
 */
class WebViewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras ?: Bundle.EMPTY
        title = extras.getString(KEY_TITLE)?.ifEmpty { null } ?: extras.getString(KEY_DEFAULT_TITLE)
        val webView = WebView(this)
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        (extras.getString(KEY_URL) ?: extras.getString(KEY_DEFAULT_URL))?.let { webView.loadUrl(it) }
    }

    companion object {
        private const val KEY_TITLE = "key_stub_title"
        private const val KEY_URL = "webview_url"
        private const val KEY_DEFAULT_TITLE = "stub_default_title"
        private const val KEY_DEFAULT_URL = "stub_default_url"

        @JvmStatic
        fun showWebView(bundle: Bundle, context: Context) {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtras(bundle))
        }

        /**
         * A page of the app's own site; it opens in the app like any other.
         */
        @JvmStatic
        fun showInternalWebView(bundle: Bundle, context: Context) = showWebView(bundle, context)

        /**
         * Hands the page to the device's browser; a toast tells when none can open it.
         */
        @JvmStatic
        fun showExternalWebViewElseToastOnError(bundle: Bundle, context: Context) {
            val url = bundle.getString(KEY_URL) ?: bundle.getString(KEY_DEFAULT_URL)
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, R.string.error_generic, Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Opens [url] in the app; without a context or a url there is only a toast (or nothing).
         */
        @JvmStatic
        fun showWebViewElseToastOnError(url: String?, context: Context?, featureName: FeatureName?) {
            context ?: return
            if (url.isNullOrBlank()) {
                Toast.makeText(context, R.string.error_generic, Toast.LENGTH_SHORT).show()
            } else {
                showWebView(bundleOf(KEY_URL to url, "feature_name" to featureName), context)
            }
        }
    }
}
