/*
 * Feeds one widget's story list. onDataSetChanged reads the widget's saved category and blocks on
 * the lineup repository for that category's curated lineup, or its recency fallback, keeping the
 * resulting items. The count and row getters then read that list. Each row gets a title and a
 * subtitle built from the relative update time and, when the configuration allows it for the
 * category, the category name. It also gets a fill-in intent that completes the list's template.
 */
package ca.cyletra.android.appwidget

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import ca.cyletra.aggregate.AggregateItem
import ca.cyletra.android.R
import ca.cyletra.android.aggregate.AggregateRequestCreator
import ca.cyletra.android.lineup.LineupRepository
import ca.cyletra.android.utils.RelativeTime
import ca.cyletra.core.Resource
import ca.cyletra.logging.Logger
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * Fills one widget's list with the lineup of the widget's category.
 */
internal class CbcRemoteViewsFactory(
    private val appWidgetId: Int,
    private val context: Context,
    private val logger: Logger,
    private val themedWidgetLayouts: ThemedWidgetLayouts,
    private val dataSerializer: WidgetDataSerializer,
    private val widgetUpdater: WidgetUpdater,
    private val aggregateRequestCreator: AggregateRequestCreator,
    private val lineupRepository: LineupRepository,
    private val widgetLineupRefreshTime: RelativeTime,
    private val widgetConfiguration: WidgetConfiguration,
    private val subtitleFormatter: ItemSubtitleFormatter
) : RemoteViewsService.RemoteViewsFactory {

    private var items: List<AggregateItem> = emptyList()
    private var showCategoryLabels = false

    override fun onCreate() = Unit

    /**
     * Runs on a binder thread, where blocking is allowed; the previous items stay on failure.
     */
    override fun onDataSetChanged() {
        val category = dataSerializer.getPersistedCategory(appWidgetId)
        // Set before the fetch, so the label choice follows the category even when the fetch
        // fails.
        showCategoryLabels = widgetConfiguration.shouldShowCategoryLabels(category)
        runCatching {
            runBlocking {
                // The first non-LOADING resource is kept; when its data is null the old items
                // stay. If the flow ends having sent only LOADING, first throws, and runCatching
                // logs that like any other error.
                lineupRepository.getLineupItems(
                    clearScreenCache = false,
                    aggregateRequest = aggregateRequestCreator.fromCategoryByCuration(category),
                    shouldFetch = true,
                    screenName = "widget"
                ).first { it.status != Resource.Status.LOADING }
            }
        }
            .onSuccess { resource ->
                resource.data?.let { lineupItems -> items = lineupItems.map { it.aggregateItem } }
            }
            .onFailure { logger.e(TAG, "Widget $appWidgetId lineup failed", it) }
    }

    override fun onDestroy() {
        items = emptyList()
    }

    override fun getCount(): Int = items.size

    override fun getViewAt(position: Int): RemoteViews {
        // The host asks only for positions below getCount, which reads the same items list.
        val item = items[position]
        val subtitle = subtitleFormatter.getSubtitle(
            widgetLineupRefreshTime.format(item.updatedAt),
            item.categoryName,
            showCategoryLabels
        )
        return RemoteViews(context.packageName, themedWidgetLayouts.widgetItem()).apply {
            setTextViewText(R.id.widget_item_title, item.title)
            setTextViewText(
                R.id.widget_item_subtitle,
                when (subtitle) {
                    is TextSubtitle -> subtitle.text
                    NoSubtitle -> ""
                }
            )
            // The host merges this into the template from WidgetRemoteViewsCreator, so the
            // provider's open-content broadcast receives this row's serialized item and position.
            setOnClickFillInIntent(
                R.id.widget_item_title,
                Intent()
                    .putExtra(CbcAppWidgetProvider.KEY_AGGREGATE_ITEM, dataSerializer.serializeAggregateItem(item))
                    .putExtra(CbcAppWidgetProvider.KEY_POSITION, position)
            )
        }
    }

    override fun getLoadingView(): RemoteViews =
        RemoteViews(context.packageName, themedWidgetLayouts.loadingView())

    override fun getViewTypeCount(): Int = 1

    /**
     * Ids are positions, which change when the list changes, hence hasStableIds returns false.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun hasStableIds(): Boolean = false

    companion object {
        private const val TAG = "CbcRemoteViewsFactory"
    }
}
