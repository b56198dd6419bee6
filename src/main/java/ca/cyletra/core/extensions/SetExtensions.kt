package ca.cyletra.core.extensions

/**
 * The elements that are in exactly one of the two sets.
 */
fun <T> Set<T>.symmetricDifference(other: Set<T>): Set<T> = (this - other) + (other - this)

@JvmName("symmetricDifferenceOf")
fun <T> symmetricDifference(first: Set<T>, second: Set<T>): Set<T> = first.symmetricDifference(second)
