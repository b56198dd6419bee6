/*
 * Registers the local news feature's objects with Koin: one view model, singleton repositories
 * exposed through their interfaces, and factories for fragments, navigation graphs and a tab
 * tooltip observer. Each `bind` also registers a singleton under a second type. Code elsewhere
 * that asks for all FragmentFactoryParams, GraphCreator.Factory or
 * LifecycleObservingNavDetailsHandlerOwner.Factory instances therefore receives these as well.
 */
package ca.cyletra.android.news.refresh.local.di

import ca.cyletra.android.main.delegates.LifecycleObservingNavDetailsHandlerOwner
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.GraphCreator
import ca.cyletra.android.news.refresh.local.LocalGraphCreatorFactory
import ca.cyletra.android.news.refresh.local.LocalSettingsRepository
import ca.cyletra.android.news.refresh.local.LocalViewModel
import ca.cyletra.android.news.refresh.local.RegionRepository
import ca.cyletra.android.news.refresh.local.data.AggregateRegionRepository
import ca.cyletra.android.news.refresh.local.data.SharedPrefLocalSettingsRepository
import ca.cyletra.android.news.refresh.local.tabtooltip.LocalTabTooltipLifecycleObserver
import ca.cyletra.android.utils.FragmentFactoryParams
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

val localKoinModule = module {

    // viewModel gives each view model store owner its own instance rather than one shared
    // singleton; its four arguments are resolved from the container when that instance is created.
    viewModel {
        LocalViewModel(
            application = get(),
            localSettingsRepository = get(),
            regionRepository = get(),
            listenRepository = get()
        )
    }

    // Each params object keeps this definition's Scope, so fragment dependencies are resolved only
    // when a fragment is created, not when the module loads.
    single { RegionByEditorsPicksFragmentParams(this) } bind FragmentFactoryParams::class
    single { RegionByPublishTimeFragmentParams(this) } bind FragmentFactoryParams::class

    single<LocalSettingsRepository> {
        SharedPrefLocalSettingsRepository(
            cbcPreferences = get(),
            manager = get()
        )
    }

    single<RegionRepository> {
        AggregateRegionRepository(
            aggregateService = get(),
            categoryDao = get()
        )
    }

    // getAll runs once, when this singleton is first resolved, so the graph factory sees only the
    // Action and Destination definitions loaded by then.
    single { LocalGraphCreatorFactory(getAll<Action>(), getAll<Destination>()) } bind GraphCreator.Factory::class

    single {
        LocalTabTooltipLifecycleObserver.Factory(get(), get(), get())
    } bind LifecycleObservingNavDetailsHandlerOwner.Factory::class
}
