/*
 * Carries one source id from the search handler to its action handler.
 */
package ca.cyletra.android.lineup.navigation

import ca.cyletra.android.navigation.NavDetails

data class SourceIdSearchNavDetails(val sourceId: String) : NavDetails
