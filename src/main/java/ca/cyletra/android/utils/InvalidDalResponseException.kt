package ca.cyletra.android.utils

/**
 * Thrown when a service answers with data the app cannot use.
 */
class InvalidDalResponseException(message: String) : Exception(message)
