/*
 * Provides a default WorkManager Configuration and the work initializer as Koin singletons; bind
 * adds Initializer as a second type the initializer can be looked up by.
 */
package ca.cyletra.android.data.work

import androidx.work.Configuration
import ca.cyletra.android.utils.Initializer
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

object WorkModules {
    val work = module {
        single { Configuration.Builder().build() }
        // Run once at start with the other Initializers.
        single { CbcWorkInitializer(androidContext(), get()) } bind Initializer::class
    }
}
