/*
 * Builds the news app's dependency graph as Koin modules, one per property of a single object,
 * some new and some reused from shared feature modules. Koin resolves each get() by type when an
 * instance is first needed, so a definition can depend on one declared in another module as long
 * as all the modules are loaded together. The local, widget and navigation properties use apply,
 * which returns the same shared module instance with the app's own bindings added to it. One
 * LocalNudgeCardExperiment singleton is exposed under several interfaces across the local and
 * lineup modules.
 */
package ca.cyletra.android.news.refresh.di

import android.content.Context
import android.content.res.Resources
import ca.cyletra.android.alerts.di.alertKoinModule
import ca.cyletra.android.analytics.CbcAnalytics
import ca.cyletra.android.analytics.CbcTrackingWrapper
import ca.cyletra.android.analytics.Comscore
import ca.cyletra.android.analytics.CrashlyticsLogger
import ca.cyletra.android.analytics.DefaultCbcTrackingWrapper
import ca.cyletra.android.appwidget.WidgetConfiguration
import ca.cyletra.android.appwidget.widgetKoinModule
import ca.cyletra.android.ads.InReadAdConfig
import ca.cyletra.android.auth.UserIdInitializer
import ca.cyletra.android.data.helper.AuthenticationHelper
import ca.cyletra.android.data.helper.LoginHelper
import ca.cyletra.android.data.persistent.CbcEncryptedPreference
import ca.cyletra.android.data.persistent.CbcPreferenceManager
import ca.cyletra.android.data.repository.DefaultRemoteAppConfigFilename
import ca.cyletra.android.data.repository.RemoteAppConfigFilename
import ca.cyletra.android.data.viewmodel.AlertViewModel
import ca.cyletra.android.data.viewmodel.SettingsViewModel
import ca.cyletra.android.experiments.conductrics.Trait
import ca.cyletra.android.experiments.data.ExperimentOwner
import ca.cyletra.android.experiments.data.ExperimentVendor
import ca.cyletra.android.lineup.SupportedContextCards
import ca.cyletra.android.main.delegates.DrawerDelegate
import ca.cyletra.android.main.mainKoinModule
import ca.cyletra.android.navigation.NavActionHandler
import ca.cyletra.android.navigation.NavDetailsHandlingAdapterDelegateFactory
import ca.cyletra.android.navigation.NavigationConfigName
import ca.cyletra.android.navigation.NavigationConfigRepository
import ca.cyletra.android.navigation.navigationKoinModule
import ca.cyletra.android.news.refresh.appwidget.NewsWidgetConfiguration
import ca.cyletra.android.news.refresh.contentprovider.NewsContentProvider
import ca.cyletra.android.news.refresh.experiments.HasRegionsTrait
import ca.cyletra.android.news.refresh.experiments.ThemeTrait
import ca.cyletra.android.news.refresh.inapprating.inAppRatingKoinModule
import ca.cyletra.android.news.refresh.internalmode.internalModeKoinModule
import ca.cyletra.android.news.refresh.lineup.deepLinkLineupsKoinModule
import ca.cyletra.android.news.refresh.lineup.localnudgecard.DefaultLocalNudgeCardValuesProvider
import ca.cyletra.android.news.refresh.lineup.localnudgecard.ExperimentLocalNudgeCardValuesProvider
import ca.cyletra.android.news.refresh.lineup.localnudgecard.LocalNavActionHandler
import ca.cyletra.android.news.refresh.lineup.localnudgecard.LocalNudgeCardAdapterDelegate
import ca.cyletra.android.news.refresh.lineup.localnudgecard.LocalNudgeCardExperiment
import ca.cyletra.android.news.refresh.lineup.localnudgecard.LocalNudgeCardValuesProvider
import ca.cyletra.android.news.refresh.local.OnLocalNavigatedTo
import ca.cyletra.android.news.refresh.local.di.localKoinModule
import ca.cyletra.android.news.refresh.main.NewsDrawerBinder
import ca.cyletra.android.news.refresh.managemyregions.ManageMyRegionsIds
import ca.cyletra.android.news.refresh.managemyregions.manageMyRegionsModule
import ca.cyletra.android.news.refresh.navigation.NewsNavigationConfigName
import ca.cyletra.android.news.refresh.ui.NewsThemedContent
import ca.cyletra.android.news.refresh.ui.onboarding.regions.CategoryViewModel
import ca.cyletra.android.news.refresh.utils.NewsBaseContentNavigator
import ca.cyletra.android.news.refresh.utils.NewsLiveCategoryIds
import ca.cyletra.android.saved.savedKoinModule
import ca.cyletra.android.player.utils.PlayerManager
import ca.cyletra.android.sections.sectionsModule
import ca.cyletra.android.ui.ThemedContent
import ca.cyletra.android.utils.ApplicationScope
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.utils.BaseContentNavigator
import ca.cyletra.android.utils.CbcSharedPreferencesDelegate
import ca.cyletra.android.utils.DefaultEmbeddedTypesValidator
import ca.cyletra.android.utils.EmbeddedTypesValidator
import ca.cyletra.android.utils.DebouncingUpdater
import ca.cyletra.android.utils.Initializer
import ca.cyletra.android.utils.LiveDataDebouncingUpdater
import ca.cyletra.android.utils.LiveCategoryIds
import ca.cyletra.android.utils.StronglySuggestedAuthenticationUtils
import ca.cyletra.aggregate.CategoriesRepository
import ca.cyletra.core.AppConfig
import ca.cyletra.core.UserAgentProvider
import ca.torvonia.kmp_listen_data.local.ListenRepository
import ca.torvonia.kmp_listen_data.models.CbcApp
import ca.cyletra.logging.AndroidLogger
import ca.cyletra.logging.DevLogger
import ca.cyletra.logging.Logger
import ca.cyletra.logging.MulticastLogger
import ca.cyletra.android.contentprovider.CbcContentProvider
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

@Suppress("MagicNumber")
object NewsModules {

    /**
     * Loggers are split by role: AndroidLogger is passed only into DevLogger, and the Logger
     * interface resolves to a MulticastLogger over the dev and Crashlytics loggers.
     */
    val logging = module {
        single { AndroidLogger() }
        // The explicit type arguments select the concrete singletons above rather than the Logger
        // interface binding.
        single { DevLogger(appConfig = get(), androidLogger = get<AndroidLogger>()) }
        single { CrashlyticsLogger() }
        single<Logger> { MulticastLogger(listOf(get<DevLogger>(), get<CrashlyticsLogger>())) }
    }

    val appConfig = module {
        // Every build flag and identifier here is a fixed literal, so debug and QA checks made
        // through this object see false.
        single {
            AppConfig(
                isDebug = false,
                isQa = false,
                hideAds = false,
                applicationId = "ca.cyletra.mobile.android.cbcnewsandroidwebview",
                buildType = "release",
                versionCode = 60185,
                versionName = "4.11.6",
                baseCbcUri = "https://www.news.example",
                hasDrpCoverage = true,
                userAgent = "Example Reader Android/4.11.6 (ca.cyletra.mobile.android.cbcnewsandroidwebview)"
            )
        }
        // Returns the same AppConfig singleton under a second type, so AppConfig must implement
        // UserAgentProvider.
        single<UserAgentProvider> { get<AppConfig>() }
        // Qualified by name so this plain String does not clash with the other named String
        // definitions; consumers must ask with the same qualifier.
        single<String>(named("default_navigation_filename")) { "default_navigation.json" }
    }

    val configurations = module {
        single<LiveCategoryIds> { NewsLiveCategoryIds() }
        single {
            InReadAdConfig(
                isAdsEnabled = true,
                paragraphsBetweenAds = 3,
                leadingParagraphs = 6,
                trailingParagraphs = 2
            )
        }
        // The single unqualified get() resolves from the graph by the constructor's parameter
        // type.
        single<ThemedContent> { NewsThemedContent(get()) }
        single<DrawerDelegate.Binder> { NewsDrawerBinder() }
        single { NewsContentProvider() } bind CbcContentProvider::class
        // The extra Initializer binding lets this singleton be found through that interface as
        // well as by its concrete type.
        single { UserIdInitializer(androidContext().contentResolver, get(), get(), get(), ApplicationScope) } bind
            Initializer::class
        // Takes the instance from CbcSharedPreferences' own getInstance and also exposes it as
        // CbcSharedPreferencesDelegate; HasRegionsTrait asks for it by the concrete type.
        single { CbcSharedPreferences.getInstance(androidContext()) } bind CbcSharedPreferencesDelegate::class
        single<DebouncingUpdater> { LiveDataDebouncingUpdater() }
        single<EmbeddedTypesValidator> { DefaultEmbeddedTypesValidator() }
        // Each screen initializes its own navigator with its activity.
        factory<BaseContentNavigator> { NewsBaseContentNavigator(get()) }
        single { PlayerManager.getInstance(androidContext()) }
        single { CbcPreferenceManager(androidContext()) }
        single { CbcEncryptedPreference(androidContext()) }
        // Resources are registered here so LocalNudgeCardExperiment can get them with
        // get<Resources>().
        single { androidContext().resources }
        single { StronglySuggestedAuthenticationUtils() }
        single { AuthenticationHelper(get(), get(), get()) }
        single { LoginHelper(get(), get()) }
    }

    val analytics = module {
        // Uses get<Context>(), which works only when a Context is registered in the graph, as
        // androidContext does at Koin start.
        single { CbcAnalytics.getInstance(get<Context>()) }
        single { Comscore() }
        single<CbcTrackingWrapper> { DefaultCbcTrackingWrapper(androidContext(), get()) }
        // Named String qualifier, resolved only by callers that pass the same name.
        single<String>(named("legacy_main_activity_prefs_name")) { "ca.cyletra.android.news.refresh.ui.MainActivity" }
    }

    val experiments = module {
        // Both traits are bound to Trait, so a getAll<Trait>() lookup returns each of them.
        single { ThemeTrait(themedContent = get<ThemedContent>()) } bind Trait::class
        single { HasRegionsTrait(prefs = get<CbcSharedPreferences>()) } bind Trait::class
    }

    // Adds its definition to the shared local module itself
    val local = localKoinModule.apply {
        // Resolves to the LocalNudgeCardExperiment singleton defined in the lineup module, so that
        // module must be loaded for this lookup to work.
        single<OnLocalNavigatedTo> { get<LocalNudgeCardExperiment>() }
        // Reads versionName and isDebug from the AppConfig singleton, which gives "4.11.6" and
        // false with the values above.
        single { ListenRepository(CbcApp.NEWS_ANDROID, get<AppConfig>().versionName, get<AppConfig>().isDebug) }
    }

    val alerts = alertKoinModule

    val manageMyRegions = manageMyRegionsModule

    val saved = savedKoinModule

    val sections = sectionsModule

    val onboarding = module {
        // viewModel definitions tie each instance to the ViewModelStore of the screen that
        // requests it, not to the application.
        viewModel {
            CategoryViewModel(categoriesRepository = get<CategoriesRepository>())
        }
        viewModel { AlertViewModel() }
        viewModel { SettingsViewModel(get(), get(), get()) }
    }

    val widget = widgetKoinModule.apply {
        // Added to the shared widget module, which supplies the news-specific widget setup through
        // the WidgetConfiguration interface.
        single<WidgetConfiguration> { NewsWidgetConfiguration() }
    }

    val navigation = navigationKoinModule.apply {
        // Added to the shared navigation module so NavigationConfigName resolves to the news
        // version.
        single<NavigationConfigName> { NewsNavigationConfigName() }
    }

    val main = mainKoinModule

    val deepLinkLineups = deepLinkLineupsKoinModule

    val inAppRating = inAppRatingKoinModule

    val internalMode = internalModeKoinModule

    val lineup = module {
        single {
            // Card type names in the order they are listed; SupportedContextCards receives them as
            // one list.
            SupportedContextCards(listOf("Compact", "Local", "Custom", "Full"))
        }
        // Registered only by its concrete type, so it is reached only by asking for that type, as
        // the experiment factory below does.
        single {
            DefaultLocalNudgeCardValuesProvider.Factory(get<ManageMyRegionsIds>(), get<ThemedContent>())
        }
        // The LocalNudgeCardValuesProvider.Factory interface resolves to the experiment factory,
        // which is given the default factory as its first argument.
        single<LocalNudgeCardValuesProvider.Factory> {
            ExperimentLocalNudgeCardValuesProvider.Factory(
                get<DefaultLocalNudgeCardValuesProvider.Factory>(),
                get<LocalNudgeCardExperiment>(),
                get<ManageMyRegionsIds>()
            )
        }
        // Bound to NavDetailsHandlingAdapterDelegateFactory as well as its own type, and given
        // whichever factory the interface binding above resolves to.
        single { LocalNudgeCardAdapterDelegate.Factory(get<LocalNudgeCardValuesProvider.Factory>()) } bind
            NavDetailsHandlingAdapterDelegateFactory::class
        // Bound to NavActionHandler and takes the NavigationConfigRepository from the graph.
        single {
            LocalNavActionHandler(get<NavigationConfigRepository>())
        } bind NavActionHandler::class
        single {
            // A DefaultRemoteAppConfigFilename is constructed here rather than resolved, because
            // get<RemoteAppConfigFilename>() returns this same experiment (see below), so
            // resolving it inside this definition would ask for the instance while it is still
            // being built.
            LocalNudgeCardExperiment(
                get<ExperimentVendor>(),
                DefaultRemoteAppConfigFilename(),
                get<ThemedContent>(),
                get<Resources>()
            )
        } bind ExperimentOwner::class
        // Exposes the experiment as RemoteAppConfigFilename, so any class that injects that
        // interface receives this singleton.
        single<RemoteAppConfigFilename> { get<LocalNudgeCardExperiment>() }
    }
}
