/*
 * One-off events from the schedule screen: route to an item by id, update or save a row's
 * reminder, or report an error.
 */
package ca.cyletra.android.schedule.ui

import ca.cyletra.android.schedule.data.ScheduleUiItem

sealed class Event {
    data class RoutePolopolyItem(val id: String) : Event()
    data class UpdateReminder(val schedule: ScheduleUiItem.ScheduleRow, val showAlertAction: Boolean) : Event()
    data class SaveReminderAfterAlarmsPermissionGranted(val schedule: ScheduleUiItem.ScheduleRow) : Event()
    data class Error(val exception: Exception): Event()
}
