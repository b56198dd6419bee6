/*
 * Broadcasts the standard widget update action to the provider with the ids of every placed
 * instance, so each one is rebuilt.
 */
package ca.cyletra.android.appwidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent

/**
 * Asks every placed widget to rebuild, through the provider's update broadcast.
 */
class WidgetUpdater {
    fun updateAllWidgets(context: Context) {
        // With no widget placed the id array is empty, and the broadcast is still sent.
        val widgetIds = AppWidgetManager.getInstance(context)
            .getAppWidgetIds(ComponentName(context, CbcAppWidgetProvider::class.java))
        context.sendBroadcast(
            Intent(context, CbcAppWidgetProvider::class.java)
                .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
        )
    }
}
