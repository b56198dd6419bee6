/*
 * Registers the Sections feature's singletons with Koin: the remote-config section repository, the
 * tab-title experiment, the item converters and the navigation pieces. Converters, actions,
 * destinations, the nav handler and the fragment factory params are bound to shared interfaces, so
 * getAll() can collect them across modules. ItemConverterDelegate, SectionsGraphCreatorFactory and
 * SectionsDestination receive those collected lists when they are first resolved.
 */
package ca.cyletra.android.sections

import androidx.fragment.app.Fragment
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.news.refresh.sections.NestedRegionsItemConverter
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.GraphCreator
import ca.cyletra.android.navigation.NavActionHandler
import ca.cyletra.android.sections.navigation.NestedSectionsNavActionHandler
import ca.cyletra.android.sections.navigation.SectionsAction
import ca.cyletra.android.sections.navigation.SectionsDestination
import ca.cyletra.android.sections.navigation.SectionsGraphCreatorFactory
import ca.cyletra.android.utils.FragmentFactoryParams
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The Sections tab, nested sections lists and the data they read.
 */
val sectionsModule = module {
    single<SectionsRepository> { RemoteConfigSectionsRepository(get(), get<SectionItemDao>(), get()) }
    single { SectionsTabTitleExperiment(get()) }
    // getAll() gathers every ItemConverter binding, the two registered below included, when the
    // delegate is first resolved.
    single { ItemConverterDelegate(getAll()) }
    single { DefaultItemConverter() } bind ItemConverter::class
    single { NestedRegionsItemConverter() } bind ItemConverter::class
    single { SectionsGraphCreatorFactory(getAll<Action>(), getAll<Destination>()) } bind GraphCreator.Factory::class
    single { NestedSectionsNavActionHandler() } bind NavActionHandler::class
    single { SectionsAction() } bind Action::class
    single { SectionsDestination(getAll<Action>()) } bind Destination::class
    single {
        object : FragmentFactoryParams {
            override val clazz: Class<out Fragment> = SectionsFragment::class.java
            /**
             * Each call of creator builds a new SectionsFragment and resolves its three
             * dependencies from Koin at that moment.
             */
            override val creator: () -> Fragment = { SectionsFragment(get(), get(), get()) }
        }
    } bind FragmentFactoryParams::class
}
