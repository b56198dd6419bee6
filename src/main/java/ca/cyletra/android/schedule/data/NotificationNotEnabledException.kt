/*
 * Exception that carries only a message and adds no state of its own.
 */
package ca.cyletra.android.schedule.data

class NotificationNotEnabledException(message: String): Exception(message)
