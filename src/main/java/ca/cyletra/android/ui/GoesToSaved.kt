/*
 * Declares a single callback for moving to the saved screen.
 */
package ca.cyletra.android.ui

interface GoesToSaved {
    fun goToSaved()
}
