/*
 * Story model naming the story's editorial source, which is required.
 */
package ca.cyletra.android.data.model.gql

data class EditorialSource(val editorialSource: String) : BaseGqlModel()
