/*
 * A text run and its word count, passing only isIncludedInAdsProcessing as true.
 */
package ca.cyletra.android.data.model.gql

data class StrongTextModel(val text: String, val wordCount: Int) :
    BaseGqlModel(isIncludedInAdsProcessing = true)
