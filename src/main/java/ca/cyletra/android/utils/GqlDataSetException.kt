package ca.cyletra.android.utils

/**
 * @exclude
 */
class GqlDataSetException : Exception()
