/*
 * Requests and shows the Google Play in-app review flow for an activity. The request is started
 * only once the activity is resumed. A successful request's ReviewInfo is passed straight to
 * launchReviewFlow, and a failed request is logged.
 */
package ca.cyletra.android.main.delegates

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import ca.cyletra.logging.Logger
import com.google.android.play.core.review.ReviewManager

class PlayInAppReviewDelegate(
    private val activity: AppCompatActivity,
    private val reviewManager: ReviewManager,
    private val logger: Logger
) {

    fun launchReview() {
        activity.lifecycleScope.launchWhenResumed {
            val request = reviewManager.requestReviewFlow()
            // The request finishes asynchronously; the listener runs after completion, outside the
            // coroutine that started it.
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // We got the ReviewInfo object
                    val reviewInfo = task.result
                    // The task returned by launchReviewFlow is not observed, so this code never
                    // sees whether the review dialog was shown.
                    reviewManager.launchReviewFlow(activity, reviewInfo)
                } else {
                    // There was some problem, log the error.
                    logger.e(
                        TAG,
                        "Something went wrong while requesting in-app review flow - ${task.exception?.message}"
                    )
                }
            }
        }
    }

    class Factory(
        private val reviewManager: ReviewManager,
        private val logger: Logger
    ) {

        fun create(
            activity: AppCompatActivity,
        ) = PlayInAppReviewDelegate(activity, reviewManager, logger)
    }

    companion object {
        /**
         * Log tag taken from the class's simple name.
         */
        private val TAG = PlayInAppReviewDelegate::class.java.simpleName
    }
}
