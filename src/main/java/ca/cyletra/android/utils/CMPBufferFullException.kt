package ca.cyletra.android.utils

/**
 * Custom exception used for handling the case when the CMP buffer is full.
 */
class CMPBufferFullException : Exception()
