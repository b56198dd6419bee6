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
    single<JsonAdapter<Category>> { get<Moshi>().adapter(Category::class.java) }

    single<JsonAdapter<AggregateItem>> { get<Moshi>().adapter(AggregateItem::class.java) }

    single { ThemedWidgetLayouts(androidContext()) }

    single {
        WidgetDataSerializer(
            androidContext(),
            get(),
            get<JsonAdapter<Category>>(),
            get<JsonAdapter<AggregateItem>>(),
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
