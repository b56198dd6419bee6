/*
 * Singleton meaning an item shows no subtitle at all.
 */
package ca.cyletra.android.appwidget

object NoSubtitle : Subtitle()
