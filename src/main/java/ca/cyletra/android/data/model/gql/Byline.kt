/*
 * Story model holding the byline text, which cannot be null.
 */
package ca.cyletra.android.data.model.gql

data class Byline(val byline: String) : BaseGqlModel()
