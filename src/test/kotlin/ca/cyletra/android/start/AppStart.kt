package ca.cyletra.android.start

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import ca.cyletra.android.R
import ca.cyletra.android.StandIn
import ca.cyletra.android.connect
import ca.cyletra.android.settle
import ca.cyletra.android.textViews
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The host's part of a start, not a test: the stand-in server answers for the app's hosts,
 * Robolectric creates the app's Application, then the launcher activity of the manifest; this
 * follows the activities the app itself starts and prints the visible texts of each screen. The app is launched twice, as a person would open it again:
 * the first launch of a fresh install, then the next one.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        StandIn.start()
        connect(true)
        try {
            launch("first launch")
            launch("second launch")
        } finally {
            StandIn.stop()
        }
    }

    private fun launch(title: String) {
        println("==== $title")
        val app = RuntimeEnvironment.getApplication()
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.queryIntentActivities(main, 0).first().activityInfo
        var intent: Intent? = main.setClassName(app, launcher.name)
        var screens = 0
        while (intent != null && screens++ < MAX_SCREENS) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            settle()
            println("---- ${type.simpleName}")
            textViews(activity.window.decorView).forEach { println("  ${it.text}") }
            // The splash's sign-in prompt waits for a choice: this goes on as a user who skips it.
            activity.findViewById<View>(R.id.tvSkip)?.takeIf { it.isShown }?.let {
                println("  (taps ${(it as TextView).text})")
                it.performClick()
                settle()
            }
            // A system screen (such as the permission request) names no activity of the app: the start ends there.
            intent = shadowOf(activity).nextStartedActivity?.takeIf { it.component != null }
        }
    }

    private companion object {
        const val MAX_SCREENS = 4
    }
}
