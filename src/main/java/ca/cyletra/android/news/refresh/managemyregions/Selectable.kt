/*
 * Callback contract for items that react to being selected and unselected.
 */
package ca.cyletra.android.news.refresh.managemyregions

interface Selectable {
    fun onSelected()
    fun onUnselected()
}
