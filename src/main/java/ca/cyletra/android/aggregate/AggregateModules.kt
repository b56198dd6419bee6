package ca.cyletra.android.aggregate

import ca.cyletra.aggregate.AggregateService
import ca.cyletra.aggregate.CategoriesRepository
import ca.cyletra.aggregate.CategoryDao
import ca.cyletra.aggregate.DefaultCategoriesRepository
import ca.cyletra.android.model.polopoly.EmbeddedPolopolyContentAdapterFactory
import ca.cyletra.logging.Logger
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.koin.core.qualifier.named
import org.koin.dsl.module

object AggregateModules {

    /**
     * The Moshi.Builder the content API and GraphQL services are built with. A factory, because
     * each caller adds to and builds its own builder. The polymorphic factories come first;
     * KotlinJsonAdapterFactory is last so the committed *JsonAdapter classes win.
     */
    val adapters = module {
        factory(named("moshi_with_components_nested_adapters")) {
            Moshi.Builder()
                .add(AggregateAdapterFactory())
                .add(ComponentAdapterFactory())
                .add(EmbeddedPolopolyContentAdapterFactory())
                .add(KotlinJsonAdapterFactory())
        }
        // The app's plain builder (AdaptersModule builds the app's Moshi from it) holds the same.
        factory { get<Moshi.Builder>(named("moshi_with_components_nested_adapters")) }
        single { AggregateRequestCreator() }
        single<CategoriesRepository> {
            DefaultCategoriesRepository(get<AggregateService>(), get<CategoryDao>(), get<Logger>())
        }
    }
}
