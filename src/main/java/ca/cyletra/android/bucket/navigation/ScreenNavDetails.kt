package ca.cyletra.android.bucket.navigation

import ca.cyletra.android.navigation.NavDetails

/**
 * Asks ScreenNavActionHandler for the tab named before the first "/" of [name].
 */
data class ScreenNavDetails(val name: String) : NavDetails
