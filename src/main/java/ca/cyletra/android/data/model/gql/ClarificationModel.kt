/*
 * Story model for a clarification notice: its message and creation time, both optional.
 */
package ca.cyletra.android.data.model.gql

data class ClarificationModel(val message: String?, val createdAt: String?) : BaseGqlModel()
