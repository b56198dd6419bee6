package ca.cyletra.android.player.utils

/**
 * What the mini player asks its host to do.
 */
enum class MediaAction {
    CLOSE,
    MAXIMIZE
}
