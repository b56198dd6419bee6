/*
 * Story model holding the optional title, which the story handler writes as the "headline" row.
 */
package ca.cyletra.android.data.model.gql

data class Headline(val title: String?) : BaseGqlModel()
