/*
 * A Robolectric test of the home-screen widget. It creates a widget and has the RemoteViews
 * service fill its rows from StandIn's server. It then applies the first row inside the widget's
 * ListView and checks that tapping the title leads, through RouterActivity, to StoryActivity for
 * that item.
 */
package ca.cyletra.android.appwidget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.RemoteViews
import android.widget.TextView
import ca.cyletra.android.AppTest
import ca.cyletra.android.R
import ca.cyletra.android.StandIn
import ca.cyletra.android.news.refresh.ui.RouterActivity
import ca.cyletra.android.settle
import ca.cyletra.android.ui.StoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

class WidgetTest : AppTest() {

    @Test
    fun theRowsAreTheCategoryLineupAndATappedRowOpensItsStory() {
        StandIn.start()
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(CbcAppWidgetProvider::class.java, R.layout.widget_light)
        val list = widgets.getViewFor(id).findViewById<ListView>(R.id.list_view)

        // The host's part: the list service fills the rows on a binder thread.
        val rows = Robolectric.setupService(CbcRemoteViewsService::class.java)
            .onGetViewFactory(Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        // onDataSetChanged runs on a separate thread, as a host's binder thread would, and join
        // waits for the rows before they are read.
        thread { rows.onDataSetChanged() }.join()
        // Flagged as a collection child so that a click on the applied row is handled as a list
        // item's.
        val row = rows.getViewAt(0).apply { addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD) }.apply(app, list)
        // A one-row adapter places the applied row inside the ListView, where a collection child's
        // click is handled by the list.
        list.adapter = object : BaseAdapter() {
            override fun getCount() = 1
            override fun getItem(position: Int) = row
            override fun getItemId(position: Int) = 0L
            override fun getView(position: Int, convertView: View?, parent: ViewGroup) = row
        }
        // Lays the list out at 500 by 500 so the row is attached and sized before it is tapped.
        list.measure(0, 0)
        list.layout(0, 0, 500, 500)

        val title = row.findViewById<TextView>(R.id.widget_item_title)
        assertEquals(FIRST_TITLE, title.text.toString())

        title.performClick()
        settle(2)
        // The intent the tap started is taken from the app and used to build RouterActivity.
        val router = Robolectric.buildActivity(RouterActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settle(2)
        // RouterActivity may start other activities first, so started intents are read until
        // StoryActivity's. first fails the test if the sequence ends at null.
        val story = generateSequence { shadowOf(router).nextStartedActivity }
            .first { it.component?.className == StoryActivity::class.java.name }
        assertTrue(story.getStringExtra("key_data_uri")!!.contains(FIRST_ID))
    }

    private companion object {
        const val FIRST_TITLE = "Harbour bridge reopens after two-year repair"
        const val FIRST_ID = "1.7001001"
    }
}
