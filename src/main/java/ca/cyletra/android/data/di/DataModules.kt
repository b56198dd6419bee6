/*
 * Registers the data layer: the GraphQL repository and its two strategies, the Room database with
 * its DAOs and transaction wrapper, the session cache flush, and the saving stack. The database,
 * DAOs, repositories and helpers are singles, and only LegacySaveManagement is a factory, so the
 * saving repository and its toggler interfaces point at one shared object.
 */
package ca.cyletra.android.data.di

import ca.cyletra.android.data.db.CbcDatabase
import ca.cyletra.android.data.db.DefaultLegacySaveManagement
import ca.cyletra.android.data.db.LegacySaveManagement
import ca.cyletra.android.data.db.SessionCacheContentFlush
import ca.cyletra.android.data.db.Transactor
import ca.cyletra.android.data.handler.GqlHandlerStoryStrategyImpl
import ca.cyletra.android.data.handler.GqlRepository
import ca.cyletra.android.data.helper.ItemHelper
import ca.cyletra.android.data.helper.PolopolyHelper
import ca.cyletra.android.data.helper.StoryHelper
import ca.cyletra.android.data.parser.GqlStoryParserStrategyImpl
import ca.cyletra.android.data.repository.LegacyInteroperableSavingRepository
import ca.cyletra.android.data.repository.OlympicsRepository
import ca.cyletra.android.data.repository.OlympicsRepositoryImp
import ca.cyletra.android.data.repository.SavedContentToggler
import ca.cyletra.android.data.service.DataFetcher
import ca.cyletra.android.data.service.GraphQlNewService
import ca.cyletra.android.data.viewmodel.SaveTogglingViewModel
import ca.cyletra.android.saved.SavedRepository
import ca.cyletra.logging.Logger
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

object DataModules {
    val data = module {
        single {
            GqlRepository(
                get<GqlStoryParserStrategyImpl>(),
                get<GqlHandlerStoryStrategyImpl>(),
                get<GraphQlNewService>(),
                get<Logger>(),
            )
        }
        // The three get() calls infer their types from the constructor's parameters.
        single { GqlStoryParserStrategyImpl(get(), get(), get()) }
        single { GqlHandlerStoryStrategyImpl() }

        // The Room database and its DAOs.
        single { CbcDatabase.getInstance() }
        single { get<CbcDatabase>().lineupItemDao() }
        single { get<CbcDatabase>().categoryDao() }
        single { get<CbcDatabase>().contentStateDao() }
        single { get<CbcDatabase>().screenWithBucketsDao() }
        single { get<CbcDatabase>().continuousStoryDao() }
        single { get<CbcDatabase>().alertDao() }
        single { get<CbcDatabase>().sectionItemDao() }
        // Transactor takes a RoomDatabase, so CbcDatabase must extend it.
        single { Transactor(get<CbcDatabase>()) }
        // This must stay a single, because its flag is kept per instance and a second instance
        // would flush the cache again.
        single { SessionCacheContentFlush(get(), get()) }

        // Saving: the Room content states kept in step with the legacy story and lineup stores.
        factory<LegacySaveManagement> {
            // Each injection builds fresh helpers from Koin's Android context, with a new
            // DataFetcher for ItemHelper.
            DefaultLegacySaveManagement(
                PolopolyHelper(androidContext()),
                StoryHelper(androidContext()),
                ItemHelper(androidContext(), DataFetcher(androidContext()))
            )
        }
        // The bind clauses make SavedRepository and SavedContentToggler resolve to this same
        // instance, so both share its state.
        single {
            LegacyInteroperableSavingRepository(get(), get(), get(), get())
        } bind SavedRepository::class bind SavedContentToggler::class
        single { SaveTogglingViewModel.Factory(get()) }

        single<OlympicsRepository> { OlympicsRepositoryImp() }
    }
}
