/*
 * Story model holding the optional deck text; the story handler stores it as JSON.
 */
package ca.cyletra.android.data.model.gql

data class Deck(val deck: String?) : BaseGqlModel()
