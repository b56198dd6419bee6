/*
 * Receives home-screen widget broadcasts and turns them into widget redraws or activity launches.
 * onUpdate builds fresh RemoteViews for each given widget id through the injected creator.
 * onReceive sends the two custom actions to app or content launches, and the platform update
 * action to a list-data refresh for every placed widget, then passes every intent to the base
 * class. Opening content decodes the tapped item from a JSON extra, looks up that widget's stored
 * category, records analytics, then starts the router activity in a cleared new task.
 */
package ca.cyletra.android.appwidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import ca.cyletra.android.R
import ca.cyletra.android.analytics.CbcTrackingWrapper
import ca.cyletra.logging.Logger

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.component.get

class CbcAppWidgetProvider : AppWidgetProvider(), KoinComponent {

    /**
     * Resolved from Koin on first use: a host may construct the manifest's receivers before the
     * application has started Koin.
     */
    private val remoteViewsCreator: WidgetRemoteViewsCreator by inject()
    private val dataSerializer: WidgetDataSerializer by inject()
    private val cbcTracking: CbcTrackingWrapper by inject()
    private val logger: Logger by inject()
    private val widgetConfiguration: WidgetConfiguration by inject()

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        logger.d("CbcWidget", "CbcAppWidgetProvider.onUpdate()")
        // Each id gets its own views, since create takes the widget id as an argument.
        appWidgetIds.forEach {
            appWidgetManager.updateAppWidget(it, remoteViewsCreator.create(context, it))
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        when(intent.action) {
            ACTION_OPEN_APP -> openApp(context)
            ACTION_OPEN_CONTENT_ITEM -> openContent(context, intent)
            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> refreshAllWidgetContent(context)
        }
        // Runs after the custom handling so the base class still dispatches
        // ACTION_APPWIDGET_UPDATE to onUpdate; for that action both the list refresh and onUpdate
        // run.
        super.onReceive(context, intent)
    }

    private fun openContent(context: Context, intent: Intent) {
        // The extra must be present: without it this throws before anything is tracked or
        // launched.
        val aggregateItem = intent.getStringExtra(KEY_AGGREGATE_ITEM)!!
            .let { dataSerializer.deserializeAggregateItem(it) }

        val position = intent.getIntExtra(KEY_POSITION, 0)
        // Defaults to 0 when absent, so the lookup below reads the category stored under key "0"
        // or falls back to the default category.
        val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)

        val category = dataSerializer.getPersistedCategory(appWidgetId)

        cbcTracking.trackStoryOpenedFromWidget(aggregateItem, position)

        context.startActivity(
            Intent(context, widgetConfiguration.routerActivity)
                .putExtra("key_content_id", aggregateItem.sourceId)
                .putExtra("widget_category_name", category.name)
                .putExtra("is_from_widget", true)
                .withActivityFlags()
        )
    }

    private fun openApp(context: Context) {
        context.startActivity(
            Intent(context, widgetConfiguration.mainActivity)
                .withActivityFlags()
        )
    }

    /**
     * NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TASK also wipes
     * any existing task so the target becomes its root.
     */
    private fun Intent.withActivityFlags(): Intent = this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

    private fun refreshAllWidgetContent(context: Context) {
        AppWidgetManager.getInstance(context).apply {
            ComponentName(context, CbcAppWidgetProvider::class.java).let { componentName ->
                val widgetIds = getAppWidgetIds(componentName)
                // Only invalidates the list collection's data, so each widget's collection factory
                // reloads its items; the outer widget views are not rebuilt here.
                notifyAppWidgetViewDataChanged(widgetIds, R.id.list_view)
            }
        }
    }

    companion object {
        /**
         * onReceive compares actions by exact string, so intents sent to this receiver must use
         * these constants unchanged.
         */
        private const val ACTION_PREFIX = "ca.cyletra.android.widget"
        const val ACTION_OPEN_APP = "$ACTION_PREFIX.OPEN_APP"
        const val ACTION_OPEN_CONTENT_ITEM = "$ACTION_PREFIX.OPEN_CONTENT_ITEM"
        const val KEY_AGGREGATE_ITEM = "aggregate_item"
        const val KEY_POSITION = "position"
    }
}
