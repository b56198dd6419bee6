/*
 * Registers the navigation singletons with Koin, which builds each one once, the first time it is
 * requested.
 */
package ca.cyletra.android.navigation

import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The app adds its [NavigationConfigName] to this module.
 */
val navigationKoinModule = module {
    single {
        NavigationConfigRepository(
            androidContext(),
            get<NavigationConfigName>(),
            get<String>(named("default_navigation_filename"))
        )
    }
    // getAll collects every GraphCreator.Factory bound in the loaded modules.
    single { GraphCreatorFactoryDelegate(getAll<GraphCreator.Factory>()) }
}
