/*
 * Koin wiring for deep-link lineups: the DAO comes from CbcDatabase, the repository is the
 * remote-config implementation with its dependencies resolved through get(), and the initializer
 * runs it on ApplicationScope.
 */
package ca.cyletra.android.news.refresh.lineup

import ca.cyletra.android.data.db.CbcDatabase
import ca.cyletra.android.model.CategoryConfigJsonAdapter
import ca.cyletra.android.utils.ApplicationScope
import ca.cyletra.android.utils.Initializer
import org.koin.dsl.bind
import org.koin.dsl.module

internal val deepLinkLineupsKoinModule = module {
    single { get<CbcDatabase>().deepLinkLineupDao() }
    // bind also registers this singleton under the Initializer type, not only under its own class.
    single { DeepLinkLineupsInitializer(get(), ApplicationScope) } bind Initializer::class
    single<DeepLinkLineupsRepository> {
        RemoteConfigDeepLinkLineupsRepository(
            context = get(),
            dao = get(),
            service = get(),
            logger = get(),
            categoryConfigAdapter = get<CategoryConfigJsonAdapter>()
        )
    }
}
