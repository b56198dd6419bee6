package ca.cyletra.android.utils

/**
 * Custom exception used for handling the case when the ads fail to load.
 */
class AdFailToLoadException : Exception()
