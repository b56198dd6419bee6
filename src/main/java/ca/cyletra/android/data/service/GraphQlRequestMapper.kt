package ca.cyletra.android.data.service

import ca.cyletra.aggregate.AggregateRequest

/**
 * The aggregate request's fields already carry the GraphQL argument names, so the request is
 * passed on as the arguments of the query.
 */
class GraphQlRequestMapper {
    fun mapToGraphQL(aggregateRequest: AggregateRequest): AggregateRequest = aggregateRequest
}
