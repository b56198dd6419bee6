package ca.cyletra.android.news.refresh.inapprating

import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.LifecycleOwner

import ca.cyletra.android.R
import ca.cyletra.android.main.delegates.LifecycleObservingNavDetailsHandlerOwner
import ca.cyletra.android.navigation.NavDetailsHandler
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.utils.CbcUtils
import ca.cyletra.android.utils.DateUtils

class InAppRatingLifecycleObserver(
    private val appContext: Context,
    prefs: CbcSharedPreferences,
    private val navDetailsHandler: NavDetailsHandler,
) : LifecycleObservingNavDetailsHandlerOwner {

    companion object {
        private const val MAX_STORIES_READ_BEFORE_RATING_TRIGGERED = 5
    }

    private val legacyPrefs: SharedPreferences = prefs.legacyPrefs

    override fun onCreate(owner: LifecycleOwner) {
        // Clears any flag left from earlier, so a new screen does not prompt straight away.
        CbcUtils.sBackFromStory = false
    }

    override fun onResume(owner: LifecycleOwner) {
        // Making sure to only check whether dialog should be shown when coming back from detail view.
        if (CbcUtils.sBackFromStory) {
            // Both reads fall back to defaults when nothing is stored: a count of 0 and a
            // last-seen time of 0.
            val storyCount = legacyPrefs.getInt("key_in_app_rating_story_count", 0)
            val lastTimeDialogWasSeen =
                legacyPrefs.getLong(appContext.getString(R.string.key_in_app_rating_last_time_dialog_seen), 0)

            // For example, after 5 stories and a month since the last prompt, the dialog opens.
            // After 4 stories, nothing happens.
            if (storyCount >= MAX_STORIES_READ_BEFORE_RATING_TRIGGERED
                && DateUtils.isOneMonthSince(lastTimeDialogWasSeen)
            ) {
                navDetailsHandler.handleNavDetails(InAppRatingNavDetails)
            }
        }
    }

    // We need to check whether the dialog should be triggered after they have just previously
    // been on a story and are returning back to the root screen.
    override fun onPause(owner: LifecycleOwner) {
        // They are no longer taking a quick look at a story.
        CbcUtils.sBackFromStory = false
    }

    class Factory(
        private val appContext: Context,
        private val prefs: CbcSharedPreferences,
    ) : LifecycleObservingNavDetailsHandlerOwner.Factory {
        /**
         * Builds a new observer for each handler, sharing the context and preferences held by the
         * factory.
         */
        override fun create(navDetailsHandler: NavDetailsHandler): LifecycleObservingNavDetailsHandlerOwner =
            InAppRatingLifecycleObserver(
                appContext,
                prefs,
                navDetailsHandler
            )
    }

}
