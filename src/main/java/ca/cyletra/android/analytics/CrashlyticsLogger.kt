package ca.cyletra.android.analytics

import ca.cyletra.logging.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Sends log lines and errors to the crash reporter. Without a configured Firebase app there is no
 * crash reporter, and the messages are dropped.
 */
class CrashlyticsLogger : Logger {
    private val crashlytics: FirebaseCrashlytics? by lazy {
        runCatching { FirebaseCrashlytics.getInstance() }.getOrNull()
    }

    override fun d(tag: String, message: String) {
        crashlytics?.log("$tag: $message")
    }

    override fun i(tag: String, message: String) {
        crashlytics?.log("$tag: $message")
    }

    override fun e(tag: String, message: String, throwable: Throwable?) {
        crashlytics?.log("$tag: $message")
        throwable?.let { crashlytics?.recordException(it) }
    }
}
