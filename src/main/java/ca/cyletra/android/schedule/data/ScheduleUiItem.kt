package ca.cyletra.android.schedule.data

/**
 * A row of the schedule list.
 */
sealed class ScheduleUiItem {
    data class ScheduleRow(val schedule: Schedule) : ScheduleUiItem()
}
