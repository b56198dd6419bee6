/*
 * Maps each view-model Event to a call on ScheduleFragment: routing to an item, showing the
 * reminder snackbar, prompting for the alarms permission, or handling an error. Notification
 * errors and alarm-permission errors each open their own dialog. Any other exception is only
 * logged, through the Logger taken from Koin.
 */
package ca.cyletra.android.schedule.ui

import ca.cyletra.android.schedule.data.AlarmsAndRemindersPermissionNotEnabledException
import ca.cyletra.android.schedule.data.NotificationNotEnabledException
import ca.cyletra.android.utils.TAG
import ca.cyletra.logging.Logger
import kotlinx.coroutines.flow.FlowCollector
import org.koin.android.ext.android.getKoin

/**
 * Carries out the view model's events on the schedule screen.
 */
internal fun eventCollector(fragment: ScheduleFragment) = FlowCollector<Event> { event ->
    when (event) {
        is Event.RoutePolopolyItem -> fragment.routePolopolyItem(event.id)
        is Event.UpdateReminder -> fragment.showSnackBar(event.schedule, event.showAlertAction)
        is Event.SaveReminderAfterAlarmsPermissionGranted -> {
            // Kept until onResume finds the permission granted.
            fragment.schedule = event.schedule
            // Together with the stored schedule, this flag marks a reminder still waiting to be
            // saved.
            fragment.isPendingSavedAlarmAlert = true
            fragment.showAlertDialogForAlarmsAndRemindersPermission()
        }
        is Event.Error -> when (event.exception) {
            is NotificationNotEnabledException -> fragment.showAlertDialog()
            is AlarmsAndRemindersPermissionNotEnabledException -> fragment.showAlertDialogForAlarmsAndRemindersPermission()
            else -> fragment.getKoin().get<Logger>().e(fragment.TAG, "Schedule error", event.exception)
        }
    }
}
