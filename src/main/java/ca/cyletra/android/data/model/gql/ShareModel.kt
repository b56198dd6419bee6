/*
 * Headline, description and URL for sharing, each of them nullable.
 */
package ca.cyletra.android.data.model.gql

data class ShareModel(val headline: String?, val description: String?, val url: String?) : BaseGqlModel()
