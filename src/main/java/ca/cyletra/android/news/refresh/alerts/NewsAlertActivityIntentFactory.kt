/*
 * Builds an Intent that opens OverlayFragmentLaunchActivity for an alert. It passes an action type
 * of 2 and a blurred snapshot of the view's hierarchy as extras.
 */
package ca.cyletra.android.news.refresh.alerts

import android.content.Intent
import android.view.View

import ca.cyletra.android.alerts.AlertActivityIntentFactory
import ca.cyletra.android.news.refresh.ui.OverlayFragmentLaunchActivity
import ca.cyletra.android.news.refresh.utils.BlurBackground

class NewsAlertActivityIntentFactory: AlertActivityIntentFactory {
    override fun create(view: View): Intent {
        return Intent(view.context, OverlayFragmentLaunchActivity::class.java).apply {
            putExtra("ACTION_TYPE", 2)
            // The root view is blurred, not the passed view, so the snapshot covers the whole
            // window.
            putExtra("BACKGROUND_BITMAP_KEY", BlurBackground.blur(view.rootView))
        }
    }
}
