/*
 * Koin module that registers each in-app rating piece as a singleton and binds each one to the
 * interface it serves.
 */
package ca.cyletra.android.news.refresh.inapprating

import ca.cyletra.android.data.repository.InAppReviewRepository
import ca.cyletra.android.main.delegates.LifecycleObservingNavDetailsHandlerOwner
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.NavActionHandler

import org.koin.dsl.bind
import org.koin.dsl.module

val inAppRatingKoinModule = module {
    single { InAppRatingNavActionHandler() } bind NavActionHandler::class
    // The two get() calls resolve Context and CbcSharedPreferences by the types of the factory's
    // constructor parameters.
    single { InAppRatingLifecycleObserver.Factory(get(), get()) } bind LifecycleObservingNavDetailsHandlerOwner.Factory::class
    single { InAppRatingDestination() } bind Destination::class
    single<InAppReviewRepository> {
        NewsInAppReviewRepository()
    }
}
