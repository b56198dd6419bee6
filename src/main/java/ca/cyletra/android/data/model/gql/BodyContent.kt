/*
 * Story model holding the story body's parts, in order, as untyped objects.
 */
package ca.cyletra.android.data.model.gql

data class BodyContent(val bodyComponents: ArrayList<Any>) : BaseGqlModel()
