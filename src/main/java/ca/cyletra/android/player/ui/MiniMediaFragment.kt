/*
 * A compact media player bar that shows the current item's title and description, a video surface
 * or thumbnail image, play/pause/replay buttons, an ad area and a buffering spinner. On attach it
 * takes the shared PlayerManager and its current media item. In onViewCreated it wires clicks and
 * swipes and subscribes to the manager's LiveData (player, playback state, ads, closed flag,
 * exceptions) and to a MediaViewModel's refetched item, updating views on each emission. Maximize
 * and close are forwarded to the host, which must implement MiniMediaListener. Playback errors
 * lead to a hot restart, a refetch that re-initializes or hot-restarts the manager, or a toast.
 */
package ca.cyletra.android.player.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.Player
import ca.cyletra.android.R
import ca.cyletra.android.analytics.Comscore
import ca.cyletra.android.core.CbcApplication
import ca.cyletra.android.core.GlideApp
import ca.cyletra.android.databinding.FragmentMiniMediaBinding
import ca.cyletra.android.model.MediaItem
import ca.cyletra.android.player.utils.MediaAction
import ca.cyletra.android.player.utils.PlayerErrorDetector
import ca.cyletra.android.player.utils.PlayerManager
import ca.cyletra.android.player.viewmodel.MediaViewModel
import ca.cyletra.android.player.viewmodel.MediaViewModelFactory
import ca.cyletra.android.ui.OnSwipeListener
import ca.cyletra.android.ui.SwipeInterceptingConstraintLayout
import ca.cyletra.android.ui.ThemedContent
import ca.cyletra.android.utils.ViewUtils
import ca.cyletra.android.utils.resolveThemedAttr
import ca.cyletra.core.Resource
import ca.cyletra.logging.Logger
import org.koin.android.ext.android.getKoin
import org.koin.java.KoinJavaComponent

class MiniMediaFragment : Fragment(), DefaultLifecycleObserver {
    /**
     * Implemented by the host context; receives MediaAction.MAXIMIZE from maximize() and
     * MediaAction.CLOSE from close().
     */
    interface MiniMediaListener {
        fun handleMediaAction(mediaAction: MediaAction)
    }

    companion object {
        val TAG: String = MiniMediaFragment::class.java.simpleName

        @JvmStatic
        fun create(): MiniMediaFragment {
            return MiniMediaFragment()
        }
    }

    /* Fields */
    private var _binding: FragmentMiniMediaBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     * The LiveData observers are bound to viewLifecycleOwner, so they stop before _binding is
     * cleared.
     */
    private val binding get() = _binding!!
    private var listener: MiniMediaListener? = null
    private var playerManager: PlayerManager? = null
    private var mediaViewModel: MediaViewModel? = null
    private var mediaItem: MediaItem? = null
    private var exoPlayerProgress: View? = null
    /**
     * Set on the first handled swipe and never reset here, so each fragment instance acts on at
     * most one swipe.
     */
    private var hasHandledSwipeEvent: Boolean = false
    private var themedContent: ThemedContent? = null
    private val playerErrorDetector = KoinJavaComponent.get<PlayerErrorDetector>(PlayerErrorDetector::class.java)
    private val logger = KoinJavaComponent.get<Logger>(Logger::class.java)
    private val comscore = getKoin().get<Comscore>()
    /**
     * Holds the view IDs of the play, pause and replay buttons so hideAllUiPlaybackStatesExcept
     * can show exactly one of them.
     */
    private val uiPlaybackStates: MutableSet<Int> = HashSet()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        logger.d(TAG, "onAttach")
        // Registers this fragment on the activity lifecycle so that onCreate(owner) below is
        // called, and that callback unregisters it again.
        activity?.let { requireActivity().lifecycle.addObserver(this) }
        // Throws ClassCastException if the host context does not implement MiniMediaListener.
        listener = context as MiniMediaListener
        playerManager = PlayerManager.getInstance(context)
        // A snapshot taken at attach time; the observePlayer callback and a successful refetch
        // later replace it.
        mediaItem = playerManager?.mediaItem
        themedContent = CbcApplication.getThemedContent(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        logger.d(TAG, "onCreateView")
        _binding = FragmentMiniMediaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logger.d(TAG, "onViewCreated")

        /* Do initialization */
        exoPlayerProgress = binding.playerControlView.findViewById(R.id.exo_progress)
        // Seeking through the progress bar starts disabled; the live radio branch below disables
        // it again.
        exoPlayerProgress?.isEnabled = false
        binding.title.text = mediaItem?.title
        // A null item leaves an empty description rather than leftover layout text.
        binding.description.text = mediaItem?.let { it.description } ?: ""

        /* Attach click listeners */
        view.setOnClickListener { maximize() }

        /* Set player controls click listeners */

        // control data to simplify hiding
        uiPlaybackStates.addAll(listOf(R.id.play, R.id.pause, R.id.replay))

        binding.play.setOnClickListener {
            // Passes the fragment's current mediaItem, which may already differ from the one read
            // in onAttach.
            playerManager?.play(mediaItem)
        }

        binding.pause.setOnClickListener {
            playerManager?.pause()
        }

        binding.replay.setOnClickListener {
            playerManager?.replay()
        }

        binding.close.setOnClickListener { close() }

        setUpGestureDetector(view)

        // The view model is scoped to this fragment and created through the shared factory
        // instance.
        mediaViewModel = ViewModelProvider(
            this,
            MediaViewModelFactory.getInstance()
        ).get(MediaViewModel::class.java)

        // Must run after mediaViewModel is assigned, since the observer goes through
        // mediaViewModel?. and would silently do nothing otherwise.
        observeMediaItemForHlsRestarts()

        // Audio items show the thumbnail in place of the video surface. When themedContent is
        // null, the whole image load is skipped, not just the placeholder.
        if (mediaItem != null && mediaItem?.isAudio()==true) {
            showImageHideVideo()
            themedContent?.apply {
                val placeholder = currentThemePlaceholderImage
                GlideApp.with(this@MiniMediaFragment)
                    .load(mediaItem?.thumbnailUrl)
                    .placeholder(placeholder)
                    .into(binding.image)
            }
        }

        /* Set up observation of the player manager */
        playerManager?.observePlayer(this) { player ->
            mediaItem?.let { mediaItem ->
                if (!mediaItem.isAudio()) {
                    // Video items get the player on the surface, and non-live items get it on the
                    // control view, so live items have no attached control timeline.
                    binding.playerView.player = player
                }

                if (!mediaItem.isLive()) {
                    binding.playerControlView.player = player
                }

                if (mediaItem.isLiveRadio()) {
                    // Disable the progress view for live radio
                    exoPlayerProgress?.isEnabled = false
                }
            }

            // Show radio logo and text when
            // playing live radio

            playerManager?.mediaItem?.let {
                // The manager's current item replaces the fragment's, so the branding and the
                // play button follow whatever the manager now holds.
                mediaItem = it
                // Live radio replaces the artwork with the fixed radio logo and hides the video
                // surface; any other item shows the surface and hides the image.
                if (it.isLiveRadio()) {
                    binding.title.text = it.title
                    binding.description.text = it.description
                    binding.image.setImageResource(R.drawable.cbc_radio_one_logo)

                    binding.playerView.visibility = View.GONE
                    binding.image.visibility = View.VISIBLE
                } else {
                    binding.playerView.visibility = View.VISIBLE
                    binding.image.visibility = View.GONE
                }
            }
        }

        // Each emission is a pair: second is a Player state and first is a flag that picks pause
        // or play while the player is neither ended nor idle. For example, (true, STATE_READY)
        // shows pause, (false, STATE_BUFFERING) shows play and the spinner, and (true,
        // STATE_ENDED) shows replay.
        playerManager?.playerState?.observe(viewLifecycleOwner) {
            if (it==null) {
                return@observe
            }
            when (it.second) {
                Player.STATE_ENDED -> hideAllUiPlaybackStatesExcept(R.id.replay)
                Player.STATE_IDLE -> hideAllUiPlaybackStatesExcept(R.id.play)
                else -> when {
                    it.first -> hideAllUiPlaybackStatesExcept(R.id.pause)
                    else -> hideAllUiPlaybackStatesExcept(R.id.play)
                }
            }

            // The spinner is driven separately from the button choice, so a buffering player still
            // shows play or pause.
            setBuffering(it.second == Player.STATE_BUFFERING)
        }

        playerManager?.adContainer?.observe(viewLifecycleOwner) {
            // Adds the ad view only if it has no parent yet. Adding a view that already has a
            // parent throws IllegalStateException, and repeat emissions would otherwise add it
            // twice.
            if (it!=null && it.adViewGroup != null && it.adViewGroup?.parent==null) {
                binding.adSuperContainer.addView(it.adViewGroup)
            }
        }

        // While an ad plays, the text is swapped for the ad area, audio items show the video
        // surface, and pause is greyed out and disabled; all of this is undone when the ad ends.
        playerManager?.isAdPlaying?.observe(viewLifecycleOwner) { adPlaying ->
            if (adPlaying) {
                showAdTextHideDescription()
                mediaItem?.let{
                    if(it.isAudio())
                        showVideoHideImage()
                }
                disableControl(binding.pause)
            } else {
                showDescriptionHideAdText()
                mediaItem?.let{
                    if(it.isAudio())
                        showImageHideVideo()
                }
                enableControl(binding.pause)
            }
        }

        playerManager?.isClosed?.observe(viewLifecycleOwner) { isClosed ->
            if (isClosed) hideAllUiPlaybackStatesExcept(R.id.play)
        }

        playerManager?.playbackException?.observe(viewLifecycleOwner) {
            // contentIfNotHandled marks the event as consumed, so one exception is acted on once
            // even if it is emitted again on re-observation.
            if (it!=null && !it.hasBeenHandled) {
                onError(it.contentIfNotHandled)
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
        logger.d(TAG, "onCreate")
        // Removing the observer here makes the activity callback a one-shot.
        activity?.lifecycle?.removeObserver(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the player from both views before the binding is dropped, so the player keeps
        // no reference to destroyed views.
        binding.playerView.player = null
        binding.playerControlView.player = null
        _binding = null
    }

    /**
     *  Player manager interface
     */

    private fun close() {
        // The order is: end the media session, destroy the manager, report the end to Comscore
        // with the manager's isVideo() flag, then tell the host to close.
        playerManager?.closeMediaSession()
        playerManager?.destroy();
        playerManager?.let { comscore.notifyEndComScore(it.isVideo()) }
        listener?.handleMediaAction(MediaAction.CLOSE)
    }

    private fun maximize() {
        // A tap or upward swipe does nothing while no media item is known.
        if (mediaItem != null) {
            listener?.handleMediaAction(MediaAction.MAXIMIZE)
        }
    }

    private fun hideAllUiPlaybackStatesExcept(id: Int) {
        // Does nothing once the view is gone, for example for a late state emission.
        val view = view ?: return

        for (viewId in uiPlaybackStates) {
            view.findViewById<View>(viewId).apply {
                // INVISIBLE rather than GONE keeps each button's layout space, so the visible
                // control does not shift.
                visibility = if (viewId == id) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        logger.d(TAG, "onActivityCreated")
    }

    private fun disableControl(imageView: ImageView) {
        setControl(
            imageView,
            ContextCompat.getColor(requireContext(), R.color.cbcGrey),
            false
        )
    }

    private fun enableControl(imageView: ImageView) {
        setControl(
            imageView,
            resolveThemedAttr(requireContext(), R.attr.cbcThemeTextColor),
            true
        )
    }

    /**
     * Tint and enabled state change together, so a disabled control looks grey and ignores taps.
     */
    private fun setControl(imageView: ImageView, color: Int, isEnabled: Boolean) {
        imageView.setColorFilter(color)
        imageView.isEnabled = isEnabled
    }

    private fun setBuffering(shouldShow: Boolean) {
        ViewUtils.setVisibleOrGone(binding.progressBar, shouldShow)
    }

    private fun onError(throwable: Throwable?) {
        // The checks run in order: falling behind a live stream triggers a hot restart, a
        // SMIL-related failure triggers a refetch, and anything else shows a toast and is logged.
        if (playerErrorDetector.hasFallenBehindLiveStream(throwable!!)) {
            logger.i(TAG, "Fell behind live stream")
            playerManager?.hotRestart()
        } else if (playerErrorDetector.shouldRefetchSmil(throwable)) {
            logger.i(TAG, "Refetching SMIL")
            // The refetch result arrives through observeMediaItemForHlsRestarts, which restarts or
            // initializes playback.
            mediaViewModel?.updateThePlatformData(mediaItem)
        } else {
            val errorMsg = getString(R.string.media_player_error_msg_default)
            Toast.makeText(requireContext(), errorMsg, Toast.LENGTH_LONG).show()
            logger.e(TAG, "MiniMediaFragment exception observed", throwable)
        }
    }

    private fun showAdTextHideDescription() {
        ViewUtils.setVisibleOrGone(binding.textContainer, false)
        // The text container collapses, while the ad area only toggles between visible and
        // invisible and so always keeps its space.
        ViewUtils.setVisibleOrInvisible(binding.adSuperContainer, true)
    }

    private fun showDescriptionHideAdText() {
        ViewUtils.setVisibleOrGone(binding.textContainer, true)
        ViewUtils.setVisibleOrInvisible(binding.adSuperContainer, false)
    }

    private fun showImageHideVideo() {
        ViewUtils.setVisibleOrGone(binding.playerView, false)
        ViewUtils.setVisibleOrGone(binding.image, true)
    }

    private fun showVideoHideImage() {
        ViewUtils.setVisibleOrGone(binding.playerView, true)
        ViewUtils.setVisibleOrGone(binding.image, false)
    }

    /**
     * Managing the view in the MiniMediaFragment when orientation changes.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        view?.let { view ->
            val guideline = view.findViewById<Guideline>(R.id.guideline)
            val valueView = TypedValue()
            // Reads the guideline fraction from an orientation-specific dimen resource. With
            // resolveRefs set to true, references are resolved before valueView.float is read.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                resources.getValue(
                    R.dimen.landscape_mini_player_guideline_pct,
                    valueView,
                    true
                )
            } else {
                resources.getValue(
                    R.dimen.portrait_mini_player_guideline_pct,
                    valueView,
                    true
                )
            }
            guideline.setGuidelinePercent(valueView.float)
        } ?: logger.e(TAG, "View was null on config change")
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setUpGestureDetector(view: View) {
        // Respond only to the first swipe; later swipes fall back to OnSwipeListener's default handling.
        if (view is SwipeInterceptingConstraintLayout) {
            // Up maximizes, down closes, and any other direction is consumed without an action;
            // all three count as the single handled swipe.
            view.setOnSwipeListener(object : OnSwipeListener(context) {
                override fun onSwipe(direction: Direction): Boolean {
                    if (!hasHandledSwipeEvent) {
                        when (direction) {
                            Direction.UP -> {
                                maximize()
                            }
                            Direction.DOWN -> {
                                close()
                            }
                            else -> {}
                        }
                        hasHandledSwipeEvent = true
                        return true
                    }
                    return super.onSwipe(direction)
                }
            })
        } else {
            logger.e(TAG, "Container view isn't SwipeInterceptingConstraintLayout")
        }
    }

    private fun observeMediaItemForHlsRestarts() {
        mediaViewModel?.mediaItem?.observe(viewLifecycleOwner) {
            // Each refetch result is handled once through contentIfNotHandled.
            it?.contentIfNotHandled?.let { resource ->
                when (resource.status) {
                    // While the refetch loads, play is disabled and the spinner shows, so playback
                    // cannot start with stale data.
                    Resource.Status.LOADING -> {
                        disableControl(binding.play)
                        setBuffering(true)
                    }
                    Resource.Status.ERROR -> {
                        enableControl(binding.play)
                        onError(resource.throwable)
                    }
                    Resource.Status.SUCCESS -> {
                        enableControl(binding.play)

                        // The refetched item replaces the fragment's item before playback
                        // restarts, so later play taps use it.
                        mediaItem = resource.data

                        // Prefers a hot restart with the new item when the manager allows it, and
                        // otherwise initializes the manager from scratch.
                        if (playerManager?.canHotRestart() == true) {
                            playerManager?.hotRestart(mediaItem)
                        } else {
                            playerManager?.initialize(mediaItem)
                        }
                    }
                }
            }
        }
    }
}
