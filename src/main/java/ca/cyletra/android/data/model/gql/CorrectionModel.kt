/*
 * Story model for a correction notice: its message and creation time, both optional.
 */
package ca.cyletra.android.data.model.gql

data class CorrectionModel(val message: String?, val createdAt: String?) : BaseGqlModel()
