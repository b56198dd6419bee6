/*
 * Opens StoryActivity in swipe mode for context cards whose type is "Story", passing the story's
 * data URI, its id and the feature name as extras. Any other details return false.
 */
package ca.cyletra.android.bucket.navigation

import android.content.Intent
import android.os.Bundle
import ca.cyletra.android.data.contract.StoryContract
import ca.cyletra.android.lineup.navigation.ContextCardNavDetails
import ca.cyletra.android.navigation.NavAction
import ca.cyletra.android.navigation.NavActionHandler
import ca.cyletra.android.ui.StoryActivity

class StoryContextCardNavActionHandler : NavActionHandler {
    override fun handle(navAction: NavAction): Boolean {
        val details = navAction.navDetails
        if (details is ContextCardNavDetails) {
            if (details.arguments.type == "Story") {
                val storyBundle = Bundle().apply {
                    // The story id is turned into a content URI and stored as a string.
                    putString("key_data_uri", StoryContract.Story.buildStoryUri(details.arguments.storyId).toString())
                    // The same id is given as the swipe start position.
                    putString("SWIPE_STARTING_POSITION", details.arguments.storyId)
                    putBoolean("IS_SWIPE_VIEW", true)
                    // The feature name is stored as a Parcelable, so it must be Parcelable to be
                    // put into the Bundle.
                    putParcelable("feature_name", details.featureName)
                }
                val intent = Intent(navAction.context, StoryActivity::class.java)
                    .putExtras(storyBundle)
                // The activity is started from navAction.context rather than through the nav
                // controller, so no graph destination is used.
                navAction.context.startActivity(intent)
                return true
            }
        }
        return false
    }
}
