/*
 * Immutable schedule item with its start time kept as unparsed text.
 */
package ca.cyletra.android.schedule.data

data class Schedule(
    val title: String,
    val isLive: Boolean,
    val guid: String,
    val startTime: String,
    val hasAlert: Boolean
)
