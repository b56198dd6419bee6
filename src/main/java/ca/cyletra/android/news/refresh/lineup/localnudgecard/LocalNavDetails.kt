/*
 * Carries the graph type name that LocalNavActionHandler switches to.
 */
package ca.cyletra.android.news.refresh.lineup.localnudgecard

import ca.cyletra.android.navigation.NavDetails

data class LocalNavDetails(val graphType: String): NavDetails
