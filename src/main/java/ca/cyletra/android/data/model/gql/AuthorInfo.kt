package ca.cyletra.android.data.model.gql

/**
 * links holds "title|url" pairs, each ended by "^^".
 */
data class AuthorInfo(
    val name: String,
    val title: String?,
    val photoUrl: String?,
    val bio: String?,
    val links: String
) : BaseGqlModel()
