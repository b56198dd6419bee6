/*
 * A nullable publish time, passed to BaseGqlModel with no arguments.
 */
package ca.cyletra.android.data.model.gql

data class PublishedDate(val publishedAt: Long?) : BaseGqlModel()
