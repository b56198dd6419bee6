/*
 * Lets a screen be asked to scroll back to its top.
 */
package ca.cyletra.android.utils

interface ToTopScrollable {
    fun scrollToTop()
}
