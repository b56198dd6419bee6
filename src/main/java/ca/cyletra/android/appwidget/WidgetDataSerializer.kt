/*
 * Converts categories and content items to and from JSON with Moshi adapters, and stores each
 * widget's chosen category in shared preferences keyed by its widget id. Reads fall back to a
 * default category parsed from an asset when nothing is stored.
 */
package ca.cyletra.android.appwidget

import android.content.Context

import ca.cyletra.aggregate.AggregateItem
import ca.cyletra.aggregate.Category
import ca.cyletra.android.utils.CbcSharedPreferences

import com.squareup.moshi.JsonAdapter

import java.io.InputStreamReader

internal class WidgetDataSerializer(
    private val appContext: Context,
    private val prefs: CbcSharedPreferences,
    private val categoryJsonAdapter: JsonAdapter<Category>,
    private val aggregateJsonAdapter: JsonAdapter<AggregateItem>,
    private val widgetConfiguration: WidgetConfiguration
) {

    /**
     * Parsed once, on first need; a missing asset throws, and JSON that decodes to null fails the
     * !! check.
     */
    private val defaultCategory: Category by lazy {
        categoryJsonAdapter.fromJson(
            InputStreamReader(appContext.assets.open(widgetConfiguration.defaultWidgetCategoryAssetName))
                .buffered()
                .use { it.readText() }
        )!!
    }

    fun putCategory(appWidgetId: Int, category: Category) {
        // Overwrites any earlier category for the same widget; id 42 is stored under key "42".
        prefs.putString(appWidgetId.toString(), categoryJsonAdapter.toJson(category))
    }

    fun getPersistedCategory(appWidgetId: Int): Category =
        prefs.getString(appWidgetId.toString(), null)?.let { getCategory(it) } ?: defaultCategory

    /**
     * Throws if the JSON is malformed or decodes to null, and getPersistedCategory lets that
     * propagate instead of falling back to the default.
     */
    fun getCategory(categoryJson: String): Category =
        categoryJsonAdapter.fromJson(categoryJson)!!

    fun serializeAggregateItem(aggregateItem: AggregateItem): String = aggregateJsonAdapter.toJson(
        aggregateItem
    )

    fun deserializeAggregateItem(aggregateItemJson: String): AggregateItem =
        aggregateJsonAdapter.fromJson(aggregateItemJson)!!

}
