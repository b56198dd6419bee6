/*
 * Fetches deep-link lineups from RemoteConfigService and passes them to the DAO's
 * deleteThenInsert. fetchAndPersist catches every failure except cancellation and logs it, so a
 * failed fetch or write does not reach the caller.
 */
package ca.cyletra.android.news.refresh.lineup

import android.content.Context
import ca.cyletra.android.data.db.DeepLinkLineupDao
import ca.cyletra.android.data.entities.DeepLinkLineup
import ca.cyletra.android.data.service.RemoteConfigService
import ca.cyletra.logging.Logger
import com.squareup.moshi.JsonAdapter
import java.io.FileNotFoundException
import kotlin.coroutines.cancellation.CancellationException

internal class RemoteConfigDeepLinkLineupsRepository(
    private val context: Context,
    private val dao: DeepLinkLineupDao,
    private val service: RemoteConfigService,
    private val logger: Logger,
    private val categoryConfigAdapter: JsonAdapter<List<DeepLinkLineup>>
) : DeepLinkLineupsRepository {

    private val localCategoryConfig by lazy {
        try {
            context.assets.open("test_category_config.json")
                .bufferedReader().use { categoryConfigAdapter.fromJson(it.readText()) }
        } catch (e: FileNotFoundException) {
            null
        }
    }

    override suspend fun fetchAndPersist() {
        try {
            // If this call throws, the DAO is never called, so the lineups already stored are left
            // as they were.
            val lineups = service.getDeepLinkLineups()
            dao.deleteThenInsert(lineups)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logger.e("DeepLinkLineupsRepo", "Failed to fetch category_config.json for deep link lineups", e)
        }
    }
}
