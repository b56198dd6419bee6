/*
 * A Logger that passes each debug, info and error call to android.util.Log unchanged, with the
 * same tag and message and, for errors, the throwable.
 */
package ca.cyletra.logging

import android.util.Log

/**
 * Writes to the platform log.
 */
class AndroidLogger : Logger {
    override fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    override fun i(tag: String, message: String) {
        Log.i(tag, message)
    }

    override fun e(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
