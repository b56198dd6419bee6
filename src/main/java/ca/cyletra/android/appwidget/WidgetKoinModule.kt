package ca.cyletra.android.appwidget

import ca.cyletra.aggregate.AggregateItem
import ca.cyletra.aggregate.Category
import ca.cyletra.android.utils.RelativeTime
import ca.cyletra.android.utils.TimeRangeFormatters
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The widget's parts; the hosting app adds its WidgetConfiguration to this module.
 */
val widgetKoinModule = module {
    // Koin keys definitions by class, so the two adapters need names to stand apart.
    single<JsonAdapter<Category>>(named("widget_category_adapter")) { get<Moshi>().adapter(Category::class.java) }

    single<JsonAdapter<AggregateItem>>(named("widget_item_adapter")) { get<Moshi>().adapter(AggregateItem::class.java) }

    single { ThemedWidgetLayouts(androidContext()) }

    single {
        WidgetDataSerializer(
            androidContext(),
            get(),
            get<JsonAdapter<Category>>(named("widget_category_adapter")),
            get<JsonAdapter<AggregateItem>>(named("widget_item_adapter")),
            get()
        )
    }

    single { WidgetUpdater() }

    single { WidgetRemoteViewsCreator(get()) }

    // Also used by the saved screen for its items' last-update times.
    single(named("lineup_last_updated_relative_time")) {
        RelativeTime(TimeRangeFormatters.lineupLastUpdated)
    }
}
