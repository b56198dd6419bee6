/*
 * Receives NavDetails from the drawer binder, search handlers and lifecycle observers.
 */
package ca.cyletra.android.navigation

interface NavDetailsHandler {
    fun handleNavDetails(navDetails: NavDetails)
}
