/*
 * Routes context-card navigation either to a fragment swapped into a container or to a web view
 * activity. It also builds argument bundles for section screens. initialize must run first to
 * supply the activity and container id, because navigation calls read both properties.
 * getSectionBundle needs neither of them.
 */
package ca.cyletra.android.utils

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.R
import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.Tracking
import ca.cyletra.android.bucket.ui.BucketFragment
import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.ui.WebViewActivity
import ca.cyletra.logging.Logger
import kotlin.properties.Delegates

class NavigationDelegate(
    val logger: Logger
) {
    private val TAG = NavigationDelegate::class.java.simpleName
    private lateinit var fragmentActivity: FragmentActivity
    /**
     * Delegates.notNull makes any read before initialize throw IllegalStateException instead of
     * yielding zero.
     */
    private var containerId: Int by Delegates.notNull()

    fun initialize(fragmentActivity: FragmentActivity, containerId: Int) {
        this.fragmentActivity = fragmentActivity
        this.containerId = containerId
    }

    /**
     * Only packs the given values under fixed keys, with hide_category_labels always true. It
     * works before initialize has been called.
     */
    fun getSectionBundle(
        title: String,
        aggregateRequest: AggregateRequest,
        tracking: Tracking?,
        featureName: FeatureName
    ): Bundle {
        return bundleOf(
            "PAGE_TITLE" to title,
            "hide_category_labels" to true,
            "aggregate_request" to aggregateRequest,
            "tracking_object" to tracking,
            "feature_name" to featureName
        )
    }

    /**
     * Fallback title and URL come from app string resources and are sent alongside the possibly
     * null title and url.
     */
    private fun navigateToWebView(title: String?, url: String?) {
        val bundle = bundleOf(
            "key_stub_title" to title,
            "webview_url" to url,
            "stub_default_title" to fragmentActivity.getString(R.string.app_name),
            "stub_default_url" to fragmentActivity.getString(R.string.app_url)
        )
        WebViewActivity.showWebView(bundle, fragmentActivity)
    }

    /**
     * The type is matched ignoring case, so "multilayout" also takes the fragment branch. Any
     * other type, including null, is only logged.
     */
    fun navigateViaContextCard(arguments: RemoteAppConfig.ContextCard.Arguments, featureName: FeatureName) {
        when {
            "MultiLayout".equals(arguments.type, true) -> {
                // All five arguments must be non-null, or !! throws NullPointerException before
                // any transaction begins.
                val frag = BucketFragment.create(
                    arguments.title!!,
                    featureName.append(arguments.featureName!!),
                    arguments.tracking!!,
                    arguments.filename!!,
                    arguments.screenName!!
                )
                replaceFrag(frag, containerId)
            }

            "WebView".equals(arguments.type, true) -> {
                navigateToWebView(arguments.title, arguments.url)
            }

            else -> {
                logger.e(TAG, "Unknown context card arguments type: ${arguments.type}")
            }
        }
    }

    fun replaceFrag(frag: Fragment, containerViewId: Int) {
        // The back stack entry is named after the container id, so Back restores the previous
        // fragment. commitAllowingStateLoss lets this commit after state is saved, though that
        // state may then be lost.
        fragmentActivity.supportFragmentManager.beginTransaction()
            .addToBackStack(containerViewId.toString())
            .replace(containerViewId, frag, "frag")
            .setTransition(FragmentTransaction.TRANSIT_NONE)
            .commitAllowingStateLoss()
    }
}
