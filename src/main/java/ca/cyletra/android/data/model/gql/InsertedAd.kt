package ca.cyletra.android.data.model.gql

/**
 * An in-read ad slot; index counts the inserted ads from 1.
 */
data class InsertedAd(val index: Int = 0, val exclusions: String) : BaseGqlModel()
