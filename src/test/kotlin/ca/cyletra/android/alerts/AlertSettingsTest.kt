/*
 * A Robolectric test that opens the main screen against StandIn's server with two alerts stored.
 * It turns alerts on in Manage my alerts, unticks Toronto, and expects the push channel's tags to
 * keep only top_stories.
 */
package ca.cyletra.android.alerts

import android.view.View
import android.view.ViewGroup
import ca.cyletra.android.AppTest
import ca.cyletra.android.R
import ca.cyletra.android.StandIn
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.android.settle
import ca.cyletra.android.textViews
import ca.cyletra.android.utils.CbcSharedPreferences
import com.urbanairship.UAirship
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

class AlertSettingsTest : AppTest() {

    @Test
    fun anAlertUntickedInManageMyAlertsLeavesThePushChannel() {
        StandIn.start()
        // Stored before the activity is built, so the alerts screen opens with both alerts
        // subscribed.
        GlobalContext.get().get<CbcSharedPreferences>().putAlerts(setOf("top_stories", "toronto"), emptySet())
        val activity = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        settle()
        activity.findViewById<View>(R.id.manageMyAlertsContainer).performClick()
        settle()
        activity.findViewById<View>(R.id.alerts_allowed_switch).performClick()
        // Two short rounds let the switch's change reach the list before a row is looked up.
        settle(2)

        // The row is the parent of the text view reading Toronto; its checkbox is a sibling found
        // by id.
        val row = textViews(activity.window.decorView).first { it.text == "Toronto" }.parent as ViewGroup
        row.findViewById<View>(R.id.checkbox).performClick()
        settle(2)

        assertEquals(setOf("top_stories"), UAirship.shared().channel.tags)
    }
}
