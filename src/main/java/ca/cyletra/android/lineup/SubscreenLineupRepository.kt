/*
 * Serves the lineup items stored for one subscreen. Each collection fetches the request's items
 * from the aggregate service, replaces that subscreen's stored rows for the screen, then reads the
 * stored rows back and emits them once as a success.
 */
package ca.cyletra.android.lineup

import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.AggregateService
import ca.cyletra.aggregate.name
import ca.cyletra.aggregate.toQueryMap
import ca.cyletra.core.Resource
import ca.cyletra.logging.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class SubscreenLineupRepository(
    private val logger: Logger,
    private val aggregateService: AggregateService,
    private val dao: LineupItemDao
) : LineupRepository {

    override fun getLineupItems(
        clearScreenCache: Boolean,
        aggregateRequest: AggregateRequest,
        shouldFetch: Boolean,
        screenName: String
    ): Flow<Resource<List<LineupItem>>> {
        // The flow is cold: nothing is fetched until it is collected, and every collection repeats
        // the fetch.
        return flow {
            subscreenLineupItems(aggregateRequest)
        }
    }

    /**
     * The widget's copy of the lineup is kept apart from the app's under its own subscreen name,
     * and replaced whole on each fetch. A failed fetch leaves the last copy to show.
     */
    private suspend fun FlowCollector<Resource<List<LineupItem>>>.subscreenLineupItems(
        aggregateRequest: AggregateRequest
    ) {
        val screenName = aggregateRequest.name()
        try {
            val items = aggregateService.getAggregateItems(aggregateRequest.toQueryMap())
            dao.deleteByScreenAndSubscreenName(screenName, SUBSCREEN_NAME)
            dao.insertWithMediation(screenName, items, SUBSCREEN_NAME)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.e(TAG, "Failed to fetch widget lineup ($screenName)", e)
        }
        // The screen's rows also hold other subscreens, so the filter keeps only this one's rows.
        // If the first fetch fails, the list is empty but is still emitted as a success.
        val cached = dao.queryByScreenName(screenName).filter { it.subscreenName == SUBSCREEN_NAME }
        emit(Resource.success(cached.map { LineupItem(it) }))
    }

    companion object {
        private const val TAG = "LineupRepository"
        private const val SUBSCREEN_NAME = "widget"
    }
}
