/*
 * Story model carrying only an index; the story handler stores it as JSON under its class name.
 */
package ca.cyletra.android.data.model.gql

data class InsertedScrollDepthPointer(val index: Int) : BaseGqlModel()
