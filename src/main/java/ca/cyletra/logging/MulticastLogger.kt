/*
 * With an empty list, each call does nothing. A logger that throws stops the loggers after it from
 * receiving that message.
 */
package ca.cyletra.logging

/**
 * Hands every message to each of [loggers], in order.
 */
class MulticastLogger(private val loggers: List<Logger>) : Logger {
    override fun d(tag: String, message: String) {
        loggers.forEach { it.d(tag, message) }
    }

    override fun i(tag: String, message: String) {
        loggers.forEach { it.i(tag, message) }
    }

    override fun e(tag: String, message: String, throwable: Throwable?) {
        loggers.forEach { it.e(tag, message, throwable) }
    }
}
