/*
 * Marker details that route a navigation request to the saved screen.
 */
package ca.cyletra.android.saved.navigation

import ca.cyletra.android.navigation.NavDetails

internal object SavedNavDetails : NavDetails
