/*
 * Each injected Player is new, but all of them share the one ListenerNotifier single registered
 * here.
 */
package ca.cyletra.android.data.di

import org.koin.dsl.module

object PlayerModule {
    val player = module {
        factory<Player> { PlayerAdapter(get<CbcApplicationContext>().context, get<ListenerNotifier>(), get()) }
        single<ListenerNotifier> { ListenerNotifier() }
    }
}
