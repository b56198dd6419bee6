/*
 * A bare word count, passed to BaseGqlModel with no flags.
 */
package ca.cyletra.android.data.model.gql

data class WordCountModel(val wordCount: Int) : BaseGqlModel()
