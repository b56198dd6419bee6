/*
 * Navigation callback for switching to the saved tab.
 */
package ca.cyletra.android.news.refresh.ui

interface TabNavigator {
    fun goToSaved()
}
