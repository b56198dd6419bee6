/*
 * Registers the Saved tab's Koin singletons: the view model factory built on SavedRepository, a
 * graph-creator factory fed every registered Action and Destination, a nav action handler, and a
 * fragment factory entry. The last three are also bound to shared interface types, so lookups by
 * those types, including getAll, return them.
 */
package ca.cyletra.android.saved

import androidx.fragment.app.Fragment
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.GraphCreator
import ca.cyletra.android.navigation.NavActionHandler
import ca.cyletra.android.saved.navigation.SavedGraphCreatorFactory
import ca.cyletra.android.saved.navigation.SavedNavActionHandler
import ca.cyletra.android.utils.FragmentFactoryParams
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The Saved tab: its graph, its nav handler and the fragment with its dependencies.
 */
val savedKoinModule = module {
    single { SavedViewModel.Factory(get<SavedRepository>()) }
    single { SavedGraphCreatorFactory(getAll<Action>(), getAll<Destination>()) } bind GraphCreator.Factory::class
    single { SavedNavActionHandler(get()) } bind NavActionHandler::class
    single {
        object : FragmentFactoryParams {
            override val clazz: Class<out Fragment> = SavedFragment::class.java
            /**
             * The fragment's dependencies are resolved each time the creator runs, not when the
             * module loads. The relative-time formatter is the one registered under the named
             * qualifier.
             */
            override val creator: () -> Fragment = {
                SavedFragment(
                    vmFactory = get(),
                    continuousStoryViewModelFactory = get(),
                    lastUpdateSetter = get(named("lineup_last_updated_relative_time")),
                    baseContentNavigator = get(),
                    scrollVmFactory = get()
                )
            }
        }
    } bind FragmentFactoryParams::class
}
