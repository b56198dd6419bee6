package ca.cyletra.android.data.model.gql

/**
 * A paragraph heading; an ad may follow it only when more text comes next.
 */
data class ParagraphTitleTextModel(val text: String, val wordCount: Int) :
    BaseGqlModel(isIncludedInAdsProcessing = true, isCompactedInAdsProcessing = true)
