/*
 * Review repository that always reports in-app review as unavailable and ignores shown
 * notifications.
 */
package ca.cyletra.android.news.refresh.inapprating

import ca.cyletra.android.data.repository.InAppReviewRepository

class NewsInAppReviewRepository : InAppReviewRepository {
    override val canShowInAppReview: Boolean
        get() = false

    override fun onInAppReviewShown() {
    }
}
