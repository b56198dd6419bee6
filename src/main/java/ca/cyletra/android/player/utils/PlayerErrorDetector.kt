package ca.cyletra.android.player.utils

import androidx.media3.common.PlaybackException

/**
 * Sorts playback errors: a live stream that fell behind is restarted in place; a stream whose
 * address expired (bad HTTP status) needs its SMIL fetched again.
 */
class PlayerErrorDetector {

    fun hasFallenBehindLiveStream(throwable: Throwable): Boolean =
        (throwable as? PlaybackException)?.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW

    fun shouldRefetchSmil(throwable: Throwable): Boolean =
        (throwable as? PlaybackException)?.errorCode == PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS
}
