package ca.cyletra.android.lineup.navigation

import ca.cyletra.android.navigation.NavDetails

/**
 * A search typed by the reader, shown as a search lineup.
 */
data class SearchNavDetails(val query: String) : NavDetails
