/*
 * Holds graph identifiers: a constant first id of zero, and a home value taken from
 * NavigationId.create().
 */
package ca.cyletra.android.navigation

object Graph {
    const val firstId = 0
    val home = NavigationId.create()
}
