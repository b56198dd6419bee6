/*
 * Body text and its word count; only isIncludedInAdsProcessing is passed as true.
 */
package ca.cyletra.android.data.model.gql

data class TextModel(val text: String, val wordCount: Int) :
    BaseGqlModel(isIncludedInAdsProcessing = true)
