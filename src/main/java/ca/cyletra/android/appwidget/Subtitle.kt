/*
 * Sealed base for subtitle results, such as NoSubtitle and TextSubtitle.
 */
package ca.cyletra.android.appwidget

sealed class Subtitle
