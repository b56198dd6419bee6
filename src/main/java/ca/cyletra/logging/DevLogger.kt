package ca.cyletra.logging

import ca.cyletra.core.AppConfig

/**
 * Passes messages to the platform log in debug and QA builds only; release builds log nothing here.
 */
class DevLogger(
    private val appConfig: AppConfig,
    private val androidLogger: Logger,
) : Logger {
    private val enabled: Boolean
        get() = appConfig.isDebug || appConfig.isQa

    override fun d(tag: String, message: String) {
        if (enabled) androidLogger.d(tag, message)
    }

    override fun i(tag: String, message: String) {
        if (enabled) androidLogger.i(tag, message)
    }

    override fun e(tag: String, message: String, throwable: Throwable?) {
        if (enabled) androidLogger.e(tag, message, throwable)
    }
}
