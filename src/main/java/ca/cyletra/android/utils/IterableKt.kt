/*
 * Returns the first non-null transform result, or throws NoSuchElementException if there is none.
 */
package ca.cyletra.android.utils

fun <T, R : Any> Iterable<T>.firstNotNull(transform: (T) -> R?): R {
    for (element in this) {
        val result = transform(element)
        if (result != null) return result
    }
    throw NoSuchElementException()
}
