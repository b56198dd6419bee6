package ca.cyletra.android.utils

/**
 * Supplies a new value on each call.
 */
interface Supplier<T> {
    fun get(): T
}
