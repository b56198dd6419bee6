package ca.cyletra.android.network

/**
 * Current connectivity, behind an interface so that callers need no Context.
 */
interface NetworkWrapper {
    fun isConnected(): Boolean
}
