/*
 * Lets a row report a sub-navigation tap to its screen.
 */
package ca.cyletra.android.sections

interface ItemCallbacks {
    fun onSubNavigationItemClicked(item: SubNavigationItem)
}
