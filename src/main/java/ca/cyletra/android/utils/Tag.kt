package ca.cyletra.android.utils

/**
 * Log tag of any object: its class's simple name.
 */
val Any.TAG: String
    get() = javaClass.simpleName
