/*
 * Starts Koin dependency injection for the app: modules() builds the list of Koin modules, drawn
 * from this app's NewsModules and from shared packages, and start passes that list with the
 * application context to startKoin. Koin keeps one global instance, so start should run once per
 * process; calling startKoin again while Koin is already running makes Koin throw.
 */
package ca.cyletra.android.news.refresh.di

import android.content.Context
import ca.cyletra.android.aggregate.AggregateModules
import ca.cyletra.android.bucket.di.BucketModules
import ca.cyletra.android.bucket.di.SubNavModules
import ca.cyletra.android.data.di.AdaptersModule
import ca.cyletra.android.data.di.DataModules
import ca.cyletra.android.data.service.ServiceModules
import ca.cyletra.android.data.work.WorkModules
import ca.cyletra.android.experiments.di.ExperimentModules
import ca.cyletra.android.lineup.LineupModules
import ca.cyletra.android.news.refresh.tabtooltip.TabTooltipModule
import ca.cyletra.android.schedule.di.ScheduleModules
import ca.cyletra.android.twitter.di.twitterKoinModule
import ca.cyletra.android.webview.WebViewModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module

object NewsKoinStarter {

    /**
     * Builds a new list on each call, so callers can load the same module set without sharing a
     * mutable list.
     */
    fun modules(): List<Module> = listOf(
        NewsModules.logging,
        NewsModules.appConfig,
        NewsModules.configurations,
        DataModules.data,
        ServiceModules.services,
        AdaptersModule.adapters,
        NewsModules.analytics,
        NewsModules.experiments,
        WorkModules.work,
        NewsModules.local,
        NewsModules.alerts,
        ExperimentModules.experiments,
        NewsModules.manageMyRegions,
        NewsModules.saved,
        NewsModules.sections,
        NewsModules.onboarding,
        NewsModules.widget,
        AggregateModules.adapters,
        LineupModules.ui,
        LineupModules.data,
        BucketModules.bucket,
        SubNavModules.subNav,
        ScheduleModules.schedule,
        twitterKoinModule,
        NewsModules.navigation,
        NewsModules.main,
        NewsModules.deepLinkLineups,
        NewsModules.inAppRating,
        NewsModules.internalMode,
        WebViewModule.webView,
        TabTooltipModule.tooltip,
        NewsModules.lineup
    )

    /**
     * JvmStatic lets Java callers call NewsKoinStarter.start directly instead of going through
     * INSTANCE.
     */
    @JvmStatic
    fun start(context: Context) {
        startKoin {
            // Uses the application context rather than the passed one, so singletons held by Koin
            // never keep an Activity alive.
            androidContext(context.applicationContext)
            modules(NewsKoinStarter.modules())
        }
    }
}
