package ca.cyletra.android.model

/**
 * The kind of a sports-results bucket header; read by name from the remote config. The config in
 * this tree names no value, so none is listed.
 */
enum class GracenoteHeaderType
