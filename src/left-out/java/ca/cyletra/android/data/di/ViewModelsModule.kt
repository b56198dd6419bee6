/*
 * Registers view models through Koin's viewModel DSL, so each one lives as long as its owner's
 * ViewModel store.
 */
package ca.cyletra.android.data.di

import androidx.lifecycle.SavedStateHandle
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object ViewModelsModule {
    val viewModels = module {
        viewModel {
            ProgramPageViewModel(
                handle = get<SavedStateHandle>(),
                application = get<CbcApplicationContext>().context,
                httpService = get<CntHttpService>(),
                cntDataProvider = get<CntDataProvider>(),
                temperatureStore = get<TemperatureStore>(),
                favoritesService = getFavoritesService(),
            )
        }

        // Player is a factory, so each AudioPlayerViewModel gets its own player, and all of those
        // players share the one ListenerNotifier.
        viewModel { AudioPlayerViewModel(get<Player>()) }
    }
}
