package ca.cyletra.android.ui

import android.os.Bundle
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.utils.CbcUtils

/**
 * The story screen: one PolopolyRouterFragment for the "key_data_uri" it is started with (else the
 * "SWIPE_STARTING_POSITION" story id), under the user's text settings.
 */
open class StoryActivity : TextSettingsActivity() {

    /** The kind of content the fragment fetches and shows. */
    protected open val contentType = "story"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("PAGE_TITLE")
        if (savedInstanceState == null) {
            val dataUri = intent.getStringExtra("key_data_uri") ?: intent.getStringExtra("SWIPE_STARTING_POSITION")
            val featureName = intent.extras?.getParcelable<FeatureName>("feature_name")
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, PolopolyRouterFragment.newInstance(dataUri, featureName, contentType))
                .commit()
        }
    }

    /** The screen below, when it comes back, knows it returns from a story (the rating prompt). */
    override fun onPause() {
        super.onPause()
        CbcUtils.sBackFromStory = true
    }
}
