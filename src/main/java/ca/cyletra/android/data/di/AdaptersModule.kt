/*
 * Builds the app's single Moshi instance from the registered builder.
 */
package ca.cyletra.android.data.di

import ca.cyletra.android.model.CategoryConfigJsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.koin.dsl.module

object AdaptersModule {
    val adapters = module {
        single { CategoryConfigJsonAdapter() }
        single {
            // Moshi checks adapters in the order they are added, so CategoryConfigJsonAdapter
            // takes precedence over the reflective Kotlin factory.
            get<Moshi.Builder>()
                .add(get<CategoryConfigJsonAdapter>())
                .add(KotlinJsonAdapterFactory())
                .build()
        }
    }
}
