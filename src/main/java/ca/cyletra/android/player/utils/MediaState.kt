package ca.cyletra.android.player.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a player screen keeps across recreation.
 */
@Parcelize
data class MediaState(var audioSpeed: Float) : Parcelable {
    companion object {
        @JvmStatic
        fun createDefault() = MediaState(audioSpeed = 1.0f)
    }
}
