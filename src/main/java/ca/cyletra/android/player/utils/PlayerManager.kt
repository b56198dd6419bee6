package ca.cyletra.android.player.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.Pair
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.media3.common.AdViewProvider
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import ca.cyletra.android.model.MediaItem
import ca.cyletra.core.Event

/**
 * The one player of the app, shared by the mini player, the full audio screen and the live radio
 * card. The ExoPlayer is created only when something is played and lives until [destroy].
 */
class PlayerManager private constructor(private val context: Context) {

    private var player: ExoPlayer? = null
    private val playerLiveData = MutableLiveData<Player?>()

    var mediaItem: MediaItem? = null
        private set
    var mediaState: MediaState = MediaState.createDefault()
        private set

    /** playWhenReady and the Player.STATE_* playback state. */
    val playerState: LiveData<Pair<Boolean, Int>> = MutableLiveData()
    val controllerVisibility: LiveData<Boolean> = MutableLiveData(true)
    /** No ad SDK is linked, so nothing posts an ad view here. */
    val adContainer: LiveData<AdViewProvider> = MutableLiveData()
    val isAdPlaying: LiveData<Boolean> = MutableLiveData(false)
    val isClosed: LiveData<Boolean> = MutableLiveData(false)
    val liveRadioIsPlaying: LiveData<Boolean> = MutableLiveData(false)
    val playbackException: LiveData<Event<Throwable>> = MutableLiveData()

    val isPlaying: Boolean
        get() = player?.isPlaying == true

    var audioSpeed: Float
        get() = mediaState.audioSpeed
        set(speed) {
            mediaState.audioSpeed = speed
            player?.setPlaybackSpeed(speed)
        }

    private val listener = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            (playerState as MutableLiveData).value = Pair(player.playWhenReady, player.playbackState)
            if (isAdPlaying.value != player.isPlayingAd) {
                (isAdPlaying as MutableLiveData).value = player.isPlayingAd
                (controllerVisibility as MutableLiveData).value = !player.isPlayingAd
            }
            val radioPlaying = player.isPlaying && mediaItem?.isLiveRadio == true
            if (liveRadioIsPlaying.value != radioPlaying) {
                (liveRadioIsPlaying as MutableLiveData).value = radioPlaying
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            (playbackException as MutableLiveData).value = Event(error)
        }
    }

    /** Hands the current player (null once destroyed) to [observer] while the fragment's view lives. */
    fun observePlayer(fragment: Fragment, observer: Observer<Player?>) {
        playerLiveData.observe(fragment.viewLifecycleOwner, observer)
    }

    fun initialize(mediaItem: MediaItem?, mediaState: MediaState = this.mediaState) {
        mediaItem ?: return
        val player = player ?: ExoPlayer.Builder(context).build().also {
            it.addListener(listener)
            player = it
        }
        player.setMediaItem(androidx.media3.common.MediaItem.fromUri(mediaItem.contentUrl))
        // Recorded once the player has taken the item, so the two agree after a failure.
        this.mediaItem = mediaItem
        this.mediaState = mediaState
        // Handed on again for each new item, so observers refresh what they show of it.
        playerLiveData.value = player
        player.setPlaybackSpeed(if (mediaItem.isAudio) mediaState.audioSpeed else 1f)
        player.prepare()
        player.play()
        (isClosed as MutableLiveData).value = false
    }

    /** Plays [mediaItem], starting it first when it is not the item loaded. */
    fun play(mediaItem: MediaItem?) {
        val player = player
        if (player == null || mediaItem != null && mediaItem.contentUrl != this.mediaItem?.contentUrl) {
            initialize(mediaItem)
            return
        }
        when (player.playbackState) {
            Player.STATE_IDLE -> player.prepare()
            Player.STATE_ENDED -> player.seekToDefaultPosition()
        }
        player.play()
    }

    fun pause() {
        player?.pause()
    }

    fun replay() {
        player?.seekToDefaultPosition()
        play(mediaItem)
    }

    fun canHotRestart(): Boolean = player != null && mediaItem != null

    /**
     * Reloads the stream in the same player: a live stream from its live edge, anything else from
     * where it was.
     */
    fun hotRestart(mediaItem: MediaItem? = this.mediaItem) {
        val player = player ?: return
        mediaItem ?: return
        this.mediaItem = mediaItem
        val position = if (mediaItem.isLive) C.TIME_UNSET else player.currentPosition
        player.setMediaItem(androidx.media3.common.MediaItem.fromUri(mediaItem.contentUrl), position)
        player.prepare()
        player.play()
    }

    /** Ends the session: background audio stops and listeners learn that the player closed. */
    fun closeMediaSession() {
        AudioPlayerService.stopServiceButDontDestroyPlayerManager(context)
        player?.stop()
        (isClosed as MutableLiveData).value = true
    }

    /** Releases the player; the next play creates a new one. The last item stays known. */
    fun destroy() {
        player?.run {
            removeListener(listener)
            release()
        }
        player = null
        playerLiveData.value = null
        (playerState as MutableLiveData).value = Pair(false, Player.STATE_IDLE)
        (liveRadioIsPlaying as MutableLiveData).value = false
    }

    fun isPlayerInstantiated(): Boolean = player != null

    fun isIdle(): Boolean = (player?.playbackState ?: Player.STATE_IDLE) == Player.STATE_IDLE

    fun isAudio(): Boolean = mediaItem?.isAudio == true

    fun isVideo(): Boolean = mediaItem?.isAudio == false

    /** Keeps the audio playing while the app is in the background. */
    fun startAudioService() {
        ContextCompat.startForegroundService(context, Intent(context, AudioPlayerService::class.java))
    }

    companion object {
        @SuppressLint("StaticFieldLeak") // holds the application context only
        private var instance: PlayerManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): PlayerManager =
            instance ?: PlayerManager(context.applicationContext).also { instance = it }
    }
}
