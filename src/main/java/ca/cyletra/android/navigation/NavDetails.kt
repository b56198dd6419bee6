package ca.cyletra.android.navigation

/**
 * Marker for a place to go; a [NavActionHandler] decides how to get there.
 */
interface NavDetails
