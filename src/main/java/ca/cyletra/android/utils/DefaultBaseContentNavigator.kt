package ca.cyletra.android.utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.data.helper.StoryHelper
import ca.cyletra.android.ui.PolopolyRouterFragment
import ca.cyletra.core.BaseContent

/**
 * Stories whose embedded types the app can show open in the story screen, which can swipe
 * through the rest of the request's lineup; galleries open in the gallery screen; anything else
 * goes to the story screen through the content router. The hosting app names the two screens.
 */
abstract class DefaultBaseContentNavigator(
    private val embeddedTypesValidator: EmbeddedTypesValidator
) : BaseContentNavigator {

    abstract val photoGalleryActivityClass: Class<out Any>
    abstract val storyActivityClass: Class<out Any>

    private var activity: Activity? = null

    override fun initialize(activity: Activity) {
        this.activity = activity
    }

    /**
     * Does nothing before initialize or without content.
     */
    override fun navigate(
        baseContent: BaseContent?,
        nextFeatureName: FeatureName,
        categoryPageTitle: String?,
        aggregateRequest: AggregateRequest?
    ) {
        val activity = activity ?: return
        val content = baseContent ?: return
        val contentId = content.sourceId ?: content.id
        val extras = Bundle().apply { putParcelable("feature_name", nextFeatureName) }

        val screen = if (content.type == "story" && embeddedTypesValidator.canHandleEmbeddedTypes(content.embedTypes)) {
            extras.putString("key_data_uri", StoryHelper.buildStoryUri(contentId).toString())
            extras.putString("key_type", "story")
            extras.putString("SWIPE_STARTING_POSITION", contentId)
            extras.putBoolean("IS_SWIPE_VIEW", aggregateRequest != null)
            aggregateRequest?.let { extras.putParcelable("aggregate_request", it) }
            categoryPageTitle?.let { extras.putString("PAGE_TITLE", it) }
            storyActivityClass
        } else {
            extras.putString("key_data_uri", PolopolyRouterFragment.buildRouterUri(contentId, null).toString())
            if (content.type == "photogallery") photoGalleryActivityClass else storyActivityClass
        }
        activity.startActivity(Intent(activity, screen).putExtras(extras))
    }
}
