/*
 * Binds one shared CrashlyticsLogger instance as the app-wide Logger.
 */
package ca.cyletra.android.data.di

import ca.cyletra.logging.Logger
import org.koin.dsl.module

object AnalyticsModule {
    val analytics = module {
        single<Logger> {
            CrashlyticsLogger()
        }
    }
}
