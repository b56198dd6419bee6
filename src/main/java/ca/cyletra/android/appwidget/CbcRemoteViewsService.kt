/*
 * Supplies the collection factory behind widget list views, building a new one for each request.
 * The widget id comes from the binding intent and falls back to INVALID_APPWIDGET_ID when absent.
 * Both service creation and configuration changes, such as the day/night switch that
 * ThemedWidgetLayouts reads, call updateAllWidgets.
 */
package ca.cyletra.android.appwidget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.res.Configuration
import android.widget.RemoteViewsService

import ca.cyletra.android.aggregate.AggregateRequestCreator
import ca.cyletra.android.lineup.LineupRepository
import ca.cyletra.android.lineup.SubscreenLineupRepository
import ca.cyletra.android.utils.RelativeTime
import ca.cyletra.android.utils.TAG
import ca.cyletra.logging.Logger

import org.koin.android.ext.android.get
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named

class CbcRemoteViewsService : RemoteViewsService() {

    /**
     * logger and widgetUpdater are resolved once per service instance; every other dependency is
     * fetched anew on each onGetViewFactory call.
     */
    private val logger: Logger = get()
    private val widgetUpdater: WidgetUpdater = get()

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        val appWidgetId = intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        )

        return CbcRemoteViewsFactory(
            appWidgetId = appWidgetId,
            context = applicationContext,
            logger = logger,
            themedWidgetLayouts = get<ThemedWidgetLayouts>(),
            dataSerializer = get<WidgetDataSerializer>(),
            widgetUpdater = widgetUpdater,
            aggregateRequestCreator = get<AggregateRequestCreator>(),
            lineupRepository = get<LineupRepository>(TypeQualifier(SubscreenLineupRepository::class)),
            widgetLineupRefreshTime = get<RelativeTime>(named("lineup_last_updated_relative_time")),
            widgetConfiguration = get<WidgetConfiguration>(),
            subtitleFormatter = ItemSubtitleFormatter()
        )
    }

    override fun onCreate() {
        logger.d(this.TAG, "CbcRemoteViewsService.onCreate()")
        widgetUpdater.updateAllWidgets(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        logger.d(this.TAG, "CbcRemoteViewsService.onConfigurationChanged()")
        widgetUpdater.updateAllWidgets(this)
    }

    override fun onDestroy() {
        logger.d(this.TAG, "CbcRemoteViewsService.onDestroy()")
    }

}
