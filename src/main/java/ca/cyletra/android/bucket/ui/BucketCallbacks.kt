package ca.cyletra.android.bucket.ui

/**
 * The host of the bucket view holders. The cards report their taps through the card binder's own
 * callbacks, so nothing more is asked of it yet.
 */
interface BucketCallbacks
