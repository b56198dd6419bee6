/*
 * Declares the main screen's Koin module: the activity's dependency bundle, the screen delegates'
 * factories, the Play review and update managers, the UI setters and the start-up initializers.
 * Several entries gather every binding of an interface with getAll and wrap the list in one
 * aggregate: NavActionHandlerDelegate, AppFragmentFactory, SearchDelegate.Factory,
 * LifecycleEventsDelegate and Initializers. These lists also hold bindings from other modules,
 * such as the lineup module's handlers and fragment params, so each aggregate sees only what is
 * loaded into the same container.
 */
package ca.cyletra.android.main

import ca.cyletra.android.R
import ca.cyletra.android.core.RemoteAppConfigDependentInitializer
import ca.cyletra.android.core.RemoteAppConfigInitializer
import ca.cyletra.android.lineup.navigation.LineupSearchHandler
import ca.cyletra.android.main.delegates.BottomNavigationDelegate
import ca.cyletra.android.main.delegates.DrawerDelegate
import ca.cyletra.android.main.delegates.LifecycleEventsDelegate
import ca.cyletra.android.main.delegates.LifecycleObservingNavDetailsHandlerOwner
import ca.cyletra.android.main.delegates.MainDelegate
import ca.cyletra.android.main.delegates.NotificationPermissionDelegate
import ca.cyletra.android.main.delegates.PlayInAppReviewDelegate
import ca.cyletra.android.main.delegates.PlayInAppUpdateDelegate
import ca.cyletra.android.main.delegates.SearchDelegate
import ca.cyletra.android.main.delegates.ToolbarDelegate
import ca.cyletra.android.navigation.GraphCreatorFactoryDelegate
import ca.cyletra.android.navigation.NavActionHandler
import ca.cyletra.android.navigation.NavActionHandlerDelegate
import ca.cyletra.android.player.utils.PlayerErrorDetector
import ca.cyletra.android.ui.AppFragmentFactory
import ca.cyletra.android.ui.BackgroundSetter
import ca.cyletra.android.ui.BorderShapeSetter
import ca.cyletra.android.ui.ImageTintSetter
import ca.cyletra.android.ui.MediaQuery
import ca.cyletra.android.ui.ScrollViewModel
import ca.cyletra.android.ui.TextStyleSetter
import ca.cyletra.android.utils.CMPDelegate
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.utils.changes
import ca.cyletra.android.utils.FragmentFactoryParams
import ca.cyletra.android.utils.ICMPDelegate
import ca.cyletra.android.utils.Initializer
import ca.cyletra.android.utils.Initializers
import ca.cyletra.android.utils.UpcomingMandatoryAuthenticationUtils
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The main screen and what the application runs at start. The screen's handler is the delegate
 * over every bound [NavActionHandler]; it is looked up by its own class.
 */
val mainKoinModule = module {
    single {
        // navActionHandler and fragmentFactory are resolved by their concrete types, so they get
        // the aggregates declared below and not any single bound handler.
        MainActivity2.Dependencies(
            themedContent = get(),
            navActionHandler = get<NavActionHandlerDelegate>(),
            fragmentFactory = get<AppFragmentFactory>(),
            scrollVmFactory = get(),
            mainVmFactory = get(),
            delegateFactory = get()
        )
    }
    single { NavActionHandlerDelegate(getAll<NavActionHandler>()) }
    // Maps each fragment class to its creator. If two params share a class, associate keeps the
    // last one.
    single { AppFragmentFactory(getAll<FragmentFactoryParams>().associate { it.clazz to it.creator }) }
    single { ScrollViewModel.Factory() }
    single {
        // The fourth argument is built from the legacy preferences and the dark-theme key string.
        // It becomes MainViewModel's themeChanges, and each value it emits recreates the screen.
        MainViewModel.Factory(
            get(), get(), get(),
            get<CbcSharedPreferences>().legacyPrefs.changes(androidContext().getString(R.string.key_dark_theme))
        )
    }
    single {
        MainDelegate.Factory(
            get(), get(), get(), get(), get(), get(), get(), get()
        )
    }
    // The lineup search takes every query, so the id, web-address and internal-mode handlers go first.
    single { SearchDelegate.Factory(getAll<SearchDelegate.Handler>().sortedBy { it is LineupSearchHandler }) }
    // GraphCreatorFactoryDelegate is requested by its own class, not through GraphCreator.Factory.
    single { BottomNavigationDelegate.Factory(get(), get<GraphCreatorFactoryDelegate>(), get(), get()) }
    single { DrawerDelegate.Factory(get()) }
    single { ToolbarDelegate.Factory() }
    single { LifecycleEventsDelegate(getAll<LifecycleObservingNavDetailsHandlerOwner.Factory>()) }
    single<ReviewManager> { ReviewManagerFactory.create(androidContext()) }
    single { PlayInAppReviewDelegate.Factory(get(), get()) }
    single { NotificationPermissionDelegate.Factory(get()) }
    single<AppUpdateManager> { AppUpdateManagerFactory.create(androidContext()) }
    single { PlayInAppUpdateDelegate.Factory(get(), get()) }
    single { UpcomingMandatoryAuthenticationUtils() }
    single { ShortcutManagerDelegate(androidContext(), get()) }
    single { MediaQuery(androidContext()) }
    single { BackgroundSetter(get()) }
    single { BorderShapeSetter(get()) }
    single { TextStyleSetter(get()) }
    single { ImageTintSetter(get()) }
    single { PlayerErrorDetector() }

    single<ICMPDelegate> { CMPDelegate(get()) }
    single { Initializers(getAll<Initializer>()) }
    single {
        // Its scope, a SupervisorJob on the IO dispatcher, is not tied to any screen, and the
        // supervisor keeps one failed child from cancelling the others. It is bound as an
        // Initializer, so the Initializers entry above includes it.
        RemoteAppConfigInitializer(
            getAll<RemoteAppConfigDependentInitializer>(),
            get(),
            CoroutineScope(SupervisorJob() + Dispatchers.IO)
        )
    } bind Initializer::class
}
