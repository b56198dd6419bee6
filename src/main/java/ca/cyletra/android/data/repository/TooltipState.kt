/*
 * Which tooltip to show: none, or one for switching to Olympics or to sports.
 */
package ca.cyletra.android.data.repository

enum class TooltipState { None, SwitchToOlympicsTooltip, SwitchToSportsTooltip }
