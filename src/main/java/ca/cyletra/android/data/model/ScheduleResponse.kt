/*
 * Holds the schedule items parsed from a schedule JSON payload.
 */
package ca.cyletra.android.data.model

data class ScheduleResponse(
    val schedule: List<ScheduleItemResponse>
)
