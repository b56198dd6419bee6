package ca.cyletra.android.lineup

import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.name
import ca.cyletra.core.Resource
import kotlinx.coroutines.flow.Flow

/**
 * Room table of the cached lineup items, read by [LineupItemDao]; the name Room gives the
 * AggregateItem entity.
 */
const val TABLE_AGG_ITEMS = "AggregateItem"

interface LineupRepository {

    /**
     * Items of the lineup [aggregateRequest] names, cached under [screenName] (every page of one
     * request shares it). [clearScreenCache] drops the cached pages first, so a first page starts a
     * fresh list; without [shouldFetch] only the cache is read.
     */
    fun getLineupItems(
        clearScreenCache: Boolean,
        aggregateRequest: AggregateRequest,
        shouldFetch: Boolean,
        screenName: String = aggregateRequest.name()
    ): Flow<Resource<List<LineupItem>>>
}
