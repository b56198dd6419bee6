package ca.cyletra.android.customtab

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens account pages outside the app. The browser library is not in the build, so the page goes
 * to whatever app views the URL; its return link (an authenticate deep link) comes back through
 * RouterActivity.
 */
object CustomTab {

    @JvmStatic
    fun openCustomTab(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
