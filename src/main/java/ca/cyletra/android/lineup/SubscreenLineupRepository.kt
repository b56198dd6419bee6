package ca.cyletra.android.lineup

import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.AggregateService
import ca.cyletra.core.Resource
import ca.cyletra.logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SubscreenLineupRepository(
    @SuppressWarnings("unused") private val logger: Logger,
    private val aggregateService: AggregateService,
    private val dao: LineupItemDao
) : LineupRepository {

    override fun getLineupItems(
        clearScreenCache: Boolean,
        aggregateRequest: AggregateRequest,
        shouldFetch: Boolean,
        screenName: String
    ): Flow<Resource<List<LineupItem>>> {
        // Cold flow: nothing is requested until it is collected, and each collector runs the body
        // again.
        return flow {
            subscreenLineupItems(aggregateRequest)
        }
    }

    companion object {
        private const val TAG = "LineupRepository"
    }
}
