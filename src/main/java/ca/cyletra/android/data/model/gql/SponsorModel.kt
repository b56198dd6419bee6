/*
 * A nullable sponsor name, passed to BaseGqlModel with default arguments.
 */
package ca.cyletra.android.data.model.gql

data class SponsorModel(val name: String?) : BaseGqlModel()
