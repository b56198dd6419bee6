package ca.cyletra.android.notifications

import android.os.Bundle
import ca.cyletra.android.news.refresh.utils.NotificationUtils

/**
 * Reads the pushes' extras.
 */
object Notifications {

    /**
     * The story a push opens, or null when it names none.
     */
    @JvmStatic
    fun findStoryId(extras: Bundle): String? =
        extras.getString(NotificationUtils.KEY_UA_STORY_ID)?.takeIf { it.isNotEmpty() }
}
