/*
 * Shows a live radio row whose play/pause icon follows playback state. bind registers three
 * LiveData observers (player closed, new stream, live radio playing), and each one switches the
 * icon through updateToPlayButton or updatePlayPauseButton. The observers are kept in fields so
 * that a rebind of a recycled holder removes the earlier ones first.
 */
package ca.cyletra.android.lineup

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import ca.cyletra.android.R
import ca.cyletra.android.core.GlideApp
import ca.cyletra.android.news.refresh.local.LocalViewModel
import ca.cyletra.android.player.utils.PlayerManager

class LiveRadioViewHolder(
    val view: View,
    private val playerManager: PlayerManager?,
    private val primaryButtonClick: () -> Unit
) :
    RecyclerView.ViewHolder(view) {

    private var closedObserver: Observer<Boolean>? = null
    private var newStreamObserver: Observer<Boolean>? = null
    private var liveRadioObserver: Observer<Boolean>? = null
    private var newStreamData: LiveData<Boolean>? = null

    fun bind(lifecycleOwner: LifecycleOwner, localViewModel: LocalViewModel) {

        // Removing the previous observers before adding new ones stops a recycled holder from
        // piling up duplicates that would keep updating this row.
        closedObserver?.let { playerManager?.isClosed?.removeObserver(it) }
        liveRadioObserver?.let { playerManager?.liveRadioIsPlaying?.removeObserver(it) }
        newStreamObserver?.let { o -> newStreamData?.removeObserver(o) }
        // Stored so the next bind removes the observer from the instance it was registered on.
        newStreamData = localViewModel.isNewStream

        val liveAnimation: ImageView = itemView.findViewById(R.id.liveAnimation)
        GlideApp.with(liveAnimation)
            .asGif()
            .load("file:///android_asset/live_radio.gif")
            .dontTransform()
            .into(liveAnimation)

        val layout: LinearLayout = itemView.findViewById(R.id.playBtnLl)

        val closed = Observer<Boolean> { isClosed ->
            if (isClosed)
                updateToPlayButton()
        }
        closedObserver = closed
        playerManager?.isClosed?.observe(lifecycleOwner, closed)

        // A new stream resets the icon to play. Otherwise the icon follows
        // playerManager.isPlaying, which counts as false when there is no player manager.
        val newStream = Observer<Boolean> { isNewStream ->
            if (isNewStream) {
                updateToPlayButton()
            } else {
                val isPlaying = playerManager?.isPlaying ?: false
                updatePlayPauseButton(isPlaying)
            }
        }
        newStreamObserver = newStream
        localViewModel.isNewStream.observe(lifecycleOwner, newStream)

        // The pause icon shows only when the current region's stream matches the title of the
        // player's media item. If another stream is playing, the row shows play even though
        // isPlaying is true.
        val liveRadio = Observer<Boolean> { isPlaying ->
            val sourceId = localViewModel.getCurrentRegionName()
            if (localViewModel.getStreamRegion(sourceId) == playerManager?.mediaItem?.title) {
                updatePlayPauseButton(isPlaying)
            } else {
                updateToPlayButton()
            }
        }
        liveRadioObserver = liveRadio
        playerManager?.liveRadioIsPlaying?.observe(lifecycleOwner, liveRadio)

        // The click is only forwarded. The icon changes later, when the observers react.
        layout.setOnClickListener {
            primaryButtonClick()
        }
    }

    private fun updateToPlayButton() {
        val playPauseBtn: TextView = itemView.findViewById(R.id.playPauseTv)
        playPauseBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_play_live_radio, 0, 0, 0)
    }

    private fun updateToPauseButton() {
        val playPauseBtn: TextView = itemView.findViewById(R.id.playPauseTv)
        playPauseBtn.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_pause_live_radio, 0, 0, 0
        )
    }

    /**
     * true shows the pause icon, false shows the play icon.
     */
    private fun updatePlayPauseButton(isPlaying: Boolean) {
        if (isPlaying)
            updateToPauseButton()
        else
            updateToPlayButton()
    }
}
