package ca.cyletra.android.utils

/**
 * One start-up step; Initializers runs the Koin-bound ones in order.
 */
interface Initializer {
    fun initialize()
}
