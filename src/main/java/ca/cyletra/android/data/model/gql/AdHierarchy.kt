/*
 * Story model holding the ad category that the story handler copies into every row.
 */
package ca.cyletra.android.data.model.gql

data class AdHierarchy(val contentCategory: String?) : BaseGqlModel()
