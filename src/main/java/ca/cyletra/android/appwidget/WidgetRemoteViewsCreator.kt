package ca.cyletra.android.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import ca.cyletra.android.R

/**
 * Builds a widget's frame: its story list, filled by CbcRemoteViewsService, whose rows open
 * their story through the provider.
 */
internal class WidgetRemoteViewsCreator(private val themedWidgetLayouts: ThemedWidgetLayouts) {

    fun create(context: Context, appWidgetId: Int): RemoteViews {
        // The data Uri makes each widget's intent distinct, so each widget gets its own factory.
        val serviceIntent = Intent(context, CbcRemoteViewsService::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        serviceIntent.data = Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME))

        val openItemIntent = Intent(context, CbcAppWidgetProvider::class.java)
            .setAction(CbcAppWidgetProvider.ACTION_OPEN_CONTENT_ITEM)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // Mutable, so each row's fill-in intent can add its item and position.
        val openItemPendingIntent = PendingIntent.getBroadcast(
            context,
            appWidgetId,
            openItemIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )

        return RemoteViews(context.packageName, themedWidgetLayouts.widget()).apply {
            setRemoteAdapter(R.id.list_view, serviceIntent)
            setPendingIntentTemplate(R.id.list_view, openItemPendingIntent)
        }
    }
}
