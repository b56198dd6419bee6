/*
 * Checks that the push library's notification provider and listener, as the app sets them up, turn
 * a push payload into a notification and a tap into the right screens. Each test builds a
 * PushMessage from a bundle and passes it to notify or to the listener. It then reads the
 * notification's extras or the activity Robolectric records as started next. Where a screen starts
 * another, the test builds an activity from that intent and follows the chain.
 */
package ca.cyletra.android.push

import android.app.Notification
import android.content.Intent
import androidx.core.os.bundleOf
import ca.cyletra.android.AppTest
import ca.cyletra.android.StandIn
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.android.news.refresh.ui.RouterActivity
import ca.cyletra.android.settle
import ca.cyletra.android.textViews
import ca.cyletra.android.ui.StoryActivity
import com.urbanairship.UAirship
import com.urbanairship.push.NotificationInfo
import com.urbanairship.push.PushMessage
import com.urbanairship.push.notifications.NotificationArguments
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class PushTest : AppTest() {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Taken from the shared UAirship instance, so the provider and listener tested are the ones
     * the app registered.
     */
    private val push = UAirship.shared().pushManager

    /** The notification the app's provider builds for a push with [extras]. */
    private fun notify(message: PushMessage): Notification =
        push.notificationProvider.onCreateNotification(app, NotificationArguments(1, message)).notification

    @Test
    fun aStoryPushBuildsItsNotificationAndItsTapOpensTheStory() {
        StandIn.start()
        // The ALERT key holds the message text, and story_id names the story that both the
        // notification and the tap refer to.
        val message = PushMessage(bundleOf("com.urbanairship.push.ALERT" to "Bridge reopens", "story_id" to "1.7001001"))

        val notification = notify(message)
        assertEquals("Bridge reopens", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("1.7001001", notification.extras.getString("story_id"))
        // The story's section, from the GraphQL story.
        assertEquals("news", notification.extras.getString("content_area"))

        // Opening goes through the listener rather than a tapped PendingIntent, so the started
        // activity is read from the application's shadow.
        push.notificationListener.onNotificationOpened(NotificationInfo(message))
        val router = shadowOf(app).nextStartedActivity
        assertEquals(RouterActivity::class.java.name, router.component?.className)
        // The story's section, from its content document.
        assertEquals("news", router.getStringExtra("content_area"))
        // The router intent is built into a real RouterActivity, whose own next started activity
        // must be the story screen, with the id carried inside key_data_uri.
        val story = shadowOf(Robolectric.buildActivity(RouterActivity::class.java, router).setup().get()).nextStartedActivity
        assertEquals(StoryActivity::class.java.name, story.component?.className)
        assertTrue(story.getStringExtra("key_data_uri")!!.contains("1.7001001"))
    }

    @Test
    fun aSideMenuLinkOpensItsSettingAndAnUnknownOneLeavesTheMainScreen() {
        StandIn.start()
        listOf("alerts", "weather").forEach { name ->
            val router = Robolectric.buildActivity(RouterActivity::class.java, Intent().putExtra("deeplinkSideMenu", name)).setup().get()
            val main = Robolectric.buildActivity(MainActivity2::class.java, shadowOf(router).nextStartedActivity).setup().get()
            settle()
            val texts = textViews(main.window.decorView).map { it.text.toString() }
            // Exactly one of the two checks holds for each name: "alerts" must show the Toronto
            // text, and any other name must leave the lineup headline on the main screen.
            assertEquals(name == "alerts", "Toronto" in texts)
            assertEquals(name != "alerts", "Harbour bridge reopens after two-year repair" in texts)
        }
    }

    @Test
    fun aPushWithoutAStoryStillBuildsOneUnderTheAppsName() {
        // This test has no StandIn.start() and the payload has no story_id, yet the title still
        // falls back to the app's name, News.
        val notification = notify(PushMessage(bundleOf("com.urbanairship.push.ALERT" to "Polls are open")))

        assertEquals("News", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Polls are open", notification.extras.getString(Notification.EXTRA_TEXT))
    }
}
