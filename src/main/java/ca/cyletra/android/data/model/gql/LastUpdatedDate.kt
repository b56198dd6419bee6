/*
 * Story model holding the optional update time, which the story handler writes as text in the
 * "lastupdate" row.
 */
package ca.cyletra.android.data.model.gql

data class LastUpdatedDate(val updatedAt: Long?) : BaseGqlModel()
