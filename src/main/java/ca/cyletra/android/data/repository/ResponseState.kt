package ca.cyletra.android.data.repository

/**
 * The state a remote view-state file gives for a screen.
 */
enum class ResponseState { SUCCESS, ERROR, EMPTY }
