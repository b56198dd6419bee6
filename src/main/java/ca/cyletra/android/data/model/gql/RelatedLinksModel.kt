/*
 * One related link's headline, URL, type, flag and live prefix, each nullable.
 */
package ca.cyletra.android.data.model.gql

data class RelatedLinksModel(
    val livePrefix: String?,
    val headline: String?,
    val url: String?,
    val type: String?,
    val flag: String?
) : BaseGqlModel()
