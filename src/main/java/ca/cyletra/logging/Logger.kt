package ca.cyletra.logging

/**
 * The app's logging contract; Koin binds the implementation.
 */
interface Logger {
    fun d(tag: String, message: String)

    fun i(tag: String, message: String)

    fun e(tag: String, message: String, throwable: Throwable? = null)
}
