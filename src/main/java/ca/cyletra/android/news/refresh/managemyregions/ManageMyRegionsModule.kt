/*
 * Wires the regions-management feature into Koin as singletons: a categories repository over the
 * ids holder, a view model factory using it, fragment params, and the navigation pieces. Five
 * entries are also bound to shared interfaces, so they are collected along with other modules'
 * registrations of those types.
 */
package ca.cyletra.android.news.refresh.managemyregions

import ca.cyletra.aggregate.CategoriesRepository
import ca.cyletra.aggregate.CategoryDao
import ca.cyletra.android.analytics.CbcTrackingWrapper
import ca.cyletra.android.data.repository.UserCategoriesRepository
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.NavActionHandler
import ca.cyletra.android.utils.ApplicationScope
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.utils.FragmentFactoryParams
import ca.cyletra.android.utils.Initializer
import org.koin.dsl.bind
import org.koin.dsl.module

val manageMyRegionsModule = module {
    // Registered under the interface type, so the view model factory below receives this
    // implementation.
    single<UserCategoriesRepository> {
        ManageMyRegionsRepository(
            get<ManageMyRegionsIds>(),
            get<CbcSharedPreferences>()
        )
    }

    single<ManageMyRegionsViewModel.Factory> {
        ManageMyRegionsViewModel.Factory(
            get<UserCategoriesRepository>(),
            get<CategoriesRepository>(),
            get<CbcTrackingWrapper>()
        )
    }

    // Passing this scope lets the params resolve the view model factory later, when the fragment
    // is created.
    single {
        ManageMyRegionsFragmentParams(this)
    } bind FragmentFactoryParams::class

    single {
        ManageMyRegionsIds(
            get<CategoryDao>(),
            get<CbcSharedPreferences>(),
            ApplicationScope
        )
    } bind Initializer::class

    single {
        ManageMyRegionsNavActionHandler()
    } bind NavActionHandler::class

    single {
        ManageMyRegionsDestination(getAll<Action>())
    } bind Destination::class

    single {
        ManageMyRegionsAction()
    } bind Action::class
}
