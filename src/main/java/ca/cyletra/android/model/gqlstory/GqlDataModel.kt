package ca.cyletra.android.model.gqlstory

/**
 * The "data" object of a GraphQL answer; contentItem is null when nothing matched.
 */
data class GqlDataModel<T>(
    val contentItem: T?
)
