/*
 * Whether the in-app review may be shown, and recording that it was.
 */
package ca.cyletra.android.data.repository

interface InAppReviewRepository {
    val canShowInAppReview: Boolean
    fun onInAppReviewShown()
}
