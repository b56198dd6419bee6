package ca.cyletra.android.news.refresh.managemyregions

/**
 * Zero sets no direction bits, so a flag value built from it allows neither drag nor swipe.
 */
private const val NO_MOVEMENT = 0
