/*
 * Registers the Koin definitions for the lineup screen and for lineup data as two module
 * declarations. factory entries build a new object on each get, while single entries share one
 * object for the container's life. The card binders are factories because each screen sets itself
 * as their callbacks. Navigation pieces are bound to shared interfaces (Action, Destination,
 * NavActionHandler, SearchDelegate.Handler), so the code that needs them gathers them all with
 * getAll instead of naming each one.
 */
package ca.cyletra.android.lineup

import androidx.fragment.app.Fragment
import ca.cyletra.aggregate.AggregateService
import ca.cyletra.android.ads.AdProvider
import ca.cyletra.android.ads.DefaultAdProvider
import ca.cyletra.android.contentpackage.ContentPackageView
import ca.cyletra.android.lineup.navigation.LineupAction
import ca.cyletra.android.lineup.navigation.LineupDestination
import ca.cyletra.android.lineup.navigation.LineupNavActionHandler
import ca.cyletra.android.lineup.navigation.LineupSearchHandler
import ca.cyletra.android.lineup.navigation.SearchLineupAction
import ca.cyletra.android.lineup.navigation.SearchLineupDestination
import ca.cyletra.android.lineup.navigation.SearchNavActionHandler
import ca.cyletra.android.lineup.navigation.SingleLayoutGraphCreatorFactory
import ca.cyletra.android.lineup.navigation.SourceIdSearchHandler
import ca.cyletra.android.lineup.navigation.SourceIdSearchNavActionHandler
import ca.cyletra.android.main.delegates.SearchDelegate
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.GraphCreator
import ca.cyletra.android.navigation.NavActionHandler
import ca.cyletra.android.navigation.NavDetailsHandlingAdapterDelegateFactory
import ca.cyletra.android.network.ConnectivityBroadcastReceiver
import ca.cyletra.android.network.DefaultNetworkWrapper
import ca.cyletra.android.network.NetworkLiveData
import ca.cyletra.android.ui.LiveFlagProvider
import ca.cyletra.android.utils.Flags
import ca.cyletra.android.utils.FlagsVisibilityChecker
import ca.cyletra.android.utils.FragmentFactoryParams
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.bind

/**
 * The lineup screen, its navigation and search. Card binders are factories: each lineup screen
 * sets itself as their callbacks, so sharing one would send taps to the wrong screen.
 */
val uiModuleDefinition: ModuleDeclaration = {
    factory {
        // Thirteen dependencies are resolved by type, followed by every registered adapter
        // delegate factory as a list. Because this is a factory, each get builds a new fragment.
        LineupFragment2(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            getAll<NavDetailsHandlingAdapterDelegateFactory<Any>>()
        )
    }
    single {
        object : FragmentFactoryParams {
            /**
             * AppFragmentFactory keys creators by this class, so a request for LineupFragment2
             * reaches the creator below.
             */
            override val clazz: Class<out Fragment> = LineupFragment2::class.java
            /**
             * The creator asks the Koin scope each time it is called, so every fragment creation
             * gets a new LineupFragment2 from the factory definition above.
             */
            override val creator: () -> Fragment = { this@single.get<LineupFragment2>() }
        }
    } bind FragmentFactoryParams::class
    single {
        // networkLiveData is built here, not resolved, so this view model factory holds its own
        // connectivity watcher over the application context. All other arguments are resolved by
        // type.
        LineupViewModel.VmFactoryFactory(
            logger = get(),
            cbcTracking = get(),
            lineupRepository = get(),
            customizedThemeRepository = get(),
            remoteAppConfigRepository = get(),
            networkLiveData = NetworkLiveData(
                DefaultNetworkWrapper(androidContext()),
                ConnectivityBroadcastReceiver(androidContext())
            ),
            intersperser = get(),
            debouncingUpdater = get(),
            olympicsRepository = get(),
            cbcSharedPreferences = get()
        )
    }
    single { ContinuousStoryViewModel.ContinuousStoryViewModelFactory(get()) }
    factory { LineupItemCardBinder(FlagsVisibilityChecker(), get()) }
    // A live item is "live" from its on-live time, "coming up" before it.
    single { LiveFlagProvider { onLiveTime -> if (onLiveTime <= System.currentTimeMillis()) Flags.LIVE else Flags.COMING_UP } }
    factory { ContextCardItemCardBinder(get(), get(), get(), get(), get()) }
    single { LineupItemDiffCallback() }
    single { ErrorScreenFactory() }
    single { PhoneStyleLineupConfiguration() }
    single<AdProvider> { DefaultAdProvider(get(), get()) }
    single { ContentPackageView.Factory() }

    single { SingleLayoutGraphCreatorFactory(getAll<Action>(), getAll<Destination>()) } bind GraphCreator.Factory::class
    single { LineupAction() } bind Action::class
    single { SearchLineupAction() } bind Action::class
    single { LineupDestination(getAll<Action>()) } bind Destination::class
    single { SearchLineupDestination(getAll<Action>()) } bind Destination::class
    single { LineupNavActionHandler() } bind NavActionHandler::class
    single { SearchNavActionHandler(get(), get()) } bind NavActionHandler::class
    single { SourceIdSearchNavActionHandler(get()) } bind NavActionHandler::class
    single { LineupSearchHandler() } bind SearchDelegate.Handler::class
    single { SourceIdSearchHandler() } bind SearchDelegate.Handler::class
}

/**
 * Where lineups come from: the content API through Room, for the app and (apart) for the widget.
 */
val dataModuleDefinition: ModuleDeclaration = {
    single<LineupRepository> { DefaultLineupRepository(get(), get<AggregateService>(), get<LineupItemDao>(), get()) }
    single<LineupRepository>(TypeQualifier(SubscreenLineupRepository::class)) {
        // This second repository is registered under a type qualifier, so a plain
        // get<LineupRepository>() still resolves DefaultLineupRepository. Getting this one needs
        // the same TypeQualifier.
        SubscreenLineupRepository(get(), get<AggregateService>(), get<LineupItemDao>())
    }
    single<ContinuousRepository> { ContinuousStoryRepository(get(), get(), get(), get(), get()) }
    single<CustomizedThemeRepository> { SharedPrefsCustomizedThemeRepository(get()) }
    single<AlertChangesRepository> { SharedPrefsAlertChangesRepository(get()) }
    single { ContentPackageInvalidations(get(), get()) }
    single { LineupContentIntersperser(get(), get(), get(), get(), get()) }
}
