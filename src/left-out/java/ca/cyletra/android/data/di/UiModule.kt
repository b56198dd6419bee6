/*
 * Registers UI-level services and fragments; the fragment module lets a Koin fragment factory
 * construct the listed fragments.
 */
package ca.cyletra.android.data.di

import org.koin.androidx.fragment.dsl.fragment
import org.koin.dsl.module

object UiModule {
    val ui = module {
        factory<FavoritesService> {
            // The demo and test mode flags are read when each instance is built, because this is a
            // factory.
            FavoritesServiceImpl(
                getCntFacade(),
                get<VersionManager>(),
                get<CbcApplicationContext>().isAppInDemoMode,
                get<CbcApplicationContext>().isAppInTestMode,
            )
        }

        factory<SavedNarrowcastSelection> {
            SavedNarrowcastSelectionImpl(
                get<CbcApplicationContext>().context,
                ConfigCatUtil::getMobileSavedNarrowcastEnabled,
            )
        }

        factory<TransitionManager> { TransitionManager() }
    }

    val fragments = module {
        fragment { FeedbackInternalFragment() }
        fragment { LaunchFragment() }
        fragment { ProgramPageFragment() }
    }
}
