/*
 * Declares a Koin module with three singletons, each bound to a shared interface; the nav action
 * handler gets its preferences instance from get().
 */
package ca.cyletra.android.news.refresh.internalmode

import ca.cyletra.android.main.delegates.SearchDelegate
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.NavActionHandler

import org.koin.dsl.bind
import org.koin.dsl.module

val internalModeKoinModule = module {
    single { InternalModeNavActionHandler(get()) } bind NavActionHandler::class
    single { InternalModeSearchHandler() } bind SearchDelegate.Handler::class
    single { InternalModeDestination() } bind Destination::class
}
