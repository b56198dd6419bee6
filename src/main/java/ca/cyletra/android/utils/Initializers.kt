/*
 * Calls initialize on each Initializer in list order, one after another.
 */
package ca.cyletra.android.utils

/**
 * @exclude
 */
class Initializers(private val initializers: List<Initializer>) {
    fun initialize() {
        for (initializer in initializers) {
            initializer.initialize()
        }
    }
}
