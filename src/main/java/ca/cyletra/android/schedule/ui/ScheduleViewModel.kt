package ca.cyletra.android.schedule.ui

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ca.cyletra.android.schedule.data.NotificationNotEnabledException
import ca.cyletra.android.schedule.data.ScheduleUiItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Holds the schedule rows and turns row taps and reminder changes into [Event]s for the screen.
 */
class ScheduleViewModel(private val app: Application) : AndroidViewModel(app) {
    private val eventChannel = Channel<Event>(Channel.BUFFERED)
    val events: Flow<Event> = eventChannel.receiveAsFlow()

    private val scheduleList = MutableLiveData<List<ScheduleUiItem>>(emptyList())
    val scheduleListLiveData: LiveData<List<ScheduleUiItem>> = scheduleList

    fun onScheduleSelected(row: ScheduleUiItem.ScheduleRow) {
        eventChannel.trySend(Event.RoutePolopolyItem(row.schedule.guid))
    }

    /**
     * A reminder needs notifications on and, from Android S, the exact-alarm permission; without
     * that permission the screen keeps the row and sets it once the permission is granted.
     */
    fun onReminderSet(row: ScheduleUiItem.ScheduleRow) {
        val alarmManager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        when {
            !NotificationManagerCompat.from(app).areNotificationsEnabled() ->
                eventChannel.trySend(Event.Error(NotificationNotEnabledException("Notifications are not enabled")))
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms() ->
                eventChannel.trySend(Event.SaveReminderAfterAlarmsPermissionGranted(row))
            else -> updateReminder(row, true)
        }
    }

    fun onReminderCancel(row: ScheduleUiItem.ScheduleRow) {
        updateReminder(row, false)
    }

    fun onRefresh() {
        scheduleList.value = scheduleList.value
    }

    private fun updateReminder(row: ScheduleUiItem.ScheduleRow, hasAlert: Boolean) {
        scheduleList.value = scheduleList.value?.map {
            if (it is ScheduleUiItem.ScheduleRow && it.schedule.guid == row.schedule.guid)
                ScheduleUiItem.ScheduleRow(it.schedule.copy(hasAlert = hasAlert))
            else it
        }
        eventChannel.trySend(Event.UpdateReminder(row, hasAlert))
    }
}
