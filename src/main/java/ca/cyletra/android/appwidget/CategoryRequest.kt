/*
 * Holds a category set string together with a sorted flag.
 */
package ca.cyletra.android.appwidget

data class CategoryRequest(val categorySet: String, val sorted: Boolean)
