package ca.cyletra.android.player.utils

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import ca.cyletra.android.R
import ca.cyletra.android.player.ui.AudioFragment
import ca.cyletra.android.player.ui.MiniMediaFragment
import com.google.android.gms.cast.framework.CastContext

/**
 * Hosts the mini player in the activity's R.id.miniMediaContainer (which the layout already
 * places above the bottom navigation).
 */
class MiniMediaDelegate private constructor(
    private val activity: AppCompatActivity
) {

    fun startMiniMedia() {
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager.findFragmentByTag(MiniMediaFragment.TAG) == null) {
            fragmentManager.beginTransaction()
                .replace(R.id.miniMediaContainer, MiniMediaFragment.create(), MiniMediaFragment.TAG)
                .commitAllowingStateLoss()
        }
    }

    /**
     * CLOSE removes the mini player. MAXIMIZE opens the full audio player for the manager's audio
     * item over this screen, on the back stack, so that collapsing it returns to the mini player
     * still playing; a video item has no full player here and stays in the mini player.
     */
    fun handleMediaAction(mediaAction: MediaAction) {
        when (mediaAction) {
            MediaAction.CLOSE -> {
                val fragmentManager = activity.supportFragmentManager
                fragmentManager.findFragmentByTag(MiniMediaFragment.TAG)?.let {
                    fragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
                }
            }
            MediaAction.MAXIMIZE -> {
                val mediaItem = PlayerManager.getInstance(activity).mediaItem
                if (mediaItem?.isAudio() == true) {
                    val audioFragment = AudioFragment.newInstance(mediaItem)
                    // As the primary navigation fragment, Back pops it before the tab's own stack.
                    activity.supportFragmentManager.beginTransaction()
                        .add(android.R.id.content, audioFragment)
                        .setPrimaryNavigationFragment(audioFragment)
                        .addToBackStack(null)
                        .commitAllowingStateLoss()
                }
            }
        }
    }

    companion object {
        /**
         * The cast session, the above-anchor flag and the anchor id are taken for the callers'
         * sake; the container's place in the layout already covers them.
         */
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun create(
            activity: AppCompatActivity,
            castContext: CastContext?,
            showAboveAnchor: Boolean,
            @IdRes anchorId: Int
        ) = MiniMediaDelegate(activity)
    }
}
