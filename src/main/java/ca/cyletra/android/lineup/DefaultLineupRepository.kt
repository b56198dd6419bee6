package ca.cyletra.android.lineup

import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.AggregateService
import ca.cyletra.aggregate.toQueryMap
import ca.cyletra.android.data.db.ContentStateDao
import ca.cyletra.core.Resource
import ca.cyletra.logging.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Fetches lineup pages from the content API and keeps them in Room, so a failed fetch still shows
 * what was cached for the screen.
 */
class DefaultLineupRepository(
    private val logger: Logger,
    private val aggregateService: AggregateService,
    private val dao: LineupItemDao,
    private val contentStateDao: ContentStateDao
) : LineupRepository {

    override fun getLineupItems(
        clearScreenCache: Boolean,
        aggregateRequest: AggregateRequest,
        shouldFetch: Boolean,
        screenName: String
    ): Flow<Resource<List<LineupItem>>> = flow {
        if (!shouldFetch) {
            emit(Resource.success(cachedItems(screenName)))
            return@flow
        }
        try {
            val items = aggregateService.getAggregateItems(aggregateRequest.toQueryMap())
            if (clearScreenCache) {
                dao.deleteByScreenName(screenName)
            }
            dao.insertWithMediation(screenName, items, page = aggregateRequest.page ?: 1)
            emit(Resource.success(cachedItems(screenName)))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.e(TAG, "Failed to fetch lineup ($screenName)", e)
            emit(Resource.error(e, cachedItems(screenName)))
        }
    }

    /**
     * Pages in order; within a page, the order the API gave (the order of insertion). Each item
     * carries its content state (saved or not), kept by source id.
     */
    private suspend fun cachedItems(screenName: String): List<LineupItem> =
        dao.queryByScreenName(screenName)
            .sortedBy { it.page }
            .map { LineupItem(it, contentStateDao.queryById(it.sourceId)) }

    companion object {
        private const val TAG = "DefaultLineupRepository"
    }
}
