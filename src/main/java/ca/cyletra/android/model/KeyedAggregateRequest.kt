package ca.cyletra.android.model

import ca.cyletra.aggregate.AggregateRequest

/**
 * A bucket's lineup request with the key its answer comes back under in the lineups query.
 */
data class KeyedAggregateRequest(
    val key: String,
    val aggregateRequest: AggregateRequest
)
