package ca.cyletra.android.data.model.gql

/**
 * Base of every model the GraphQL story parsers produce. The two flags tell the in-read ad
 * placement (utils intersperse/insertAuthItem) whether an ad may follow the model.
 */
abstract class BaseGqlModel(
    val isIncludedInAdsProcessing: Boolean = false,
    val isCompactedInAdsProcessing: Boolean = false
)
