/*
 * Type, URL, embed types and source id, all required strings.
 */
package ca.cyletra.android.data.model.gql

data class RouterGqlModel(
    val type: String,
    val url: String,
    val embedTypes: String,
    val sourceId: String
) : BaseGqlModel()
