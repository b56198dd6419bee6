/*
 * Subtitle carrying the text shown under a widget item.
 */
package ca.cyletra.android.appwidget

data class TextSubtitle(val text: String) : Subtitle()
