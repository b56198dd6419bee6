package ca.cyletra.android.utils

/**
 * Custom exception used for handling the case when we can't initialize CMP.
 */
class CMPFailToInitializeException : Exception()
