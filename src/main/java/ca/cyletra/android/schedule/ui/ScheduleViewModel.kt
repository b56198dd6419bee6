/*
 * Loads the schedule over Retrofit into LiveData rows and keeps one exact alarm per row through
 * AlarmManager. Each alarm is a broadcast PendingIntent keyed by its guid's hash code. Whether
 * that PendingIntent exists is what marks a row as having a reminder after a reload. Start times
 * are kept in a map that load fills and that updateReminder needs to set an alarm. One-off
 * outcomes reach the screen through a buffered channel read as a Flow.
 */
package ca.cyletra.android.schedule.ui

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ca.cyletra.android.data.helper.RetrofitHelper
import ca.cyletra.android.schedule.data.Schedule
import ca.cyletra.android.schedule.data.ScheduleDateTimeFormatter
import ca.cyletra.android.schedule.data.NotificationNotEnabledException
import ca.cyletra.android.schedule.data.ScheduleUiItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import java.time.format.DateTimeFormatter

/**
 * Holds the schedule rows and turns row taps and reminder changes into [Event]s for the screen.
 */
class ScheduleViewModel(private val app: Application) : AndroidViewModel(app) {
    /**
     * The buffer lets trySend from non-suspending code keep events, up to its capacity, while no
     * collector is active. receiveAsFlow hands each event to only one collector.
     */
    private val eventChannel = Channel<Event>(Channel.BUFFERED)
    val events: Flow<Event> = eventChannel.receiveAsFlow()

    private val scheduleList = MutableLiveData<List<ScheduleUiItem>>(emptyList())
    val scheduleListLiveData: LiveData<List<ScheduleUiItem>> = scheduleList

    private val formatter = ScheduleDateTimeFormatter(
        DateTimeFormatter.ISO_OFFSET_DATE_TIME,
        DateTimeFormatter.ofPattern("h:mm a"),
        DateTimeFormatter.ofPattern("EEEE, MMMM d"),
        DateTimeFormatter.ISO_LOCAL_DATE
    )

    /** Each row's start, by guid, for its reminder. */
    private val startTimes = mutableMapOf<String, Long>()

    init {
        // Loading starts as soon as the view model is created; onRefresh repeats the same request.
        load()
    }

    private fun load() {
        viewModelScope.launch {
            // The service's exception is caught, so it reaches the screen as an Error event
            // instead of failing the coroutine.
            runCatching { RetrofitHelper.getScheduleService(app).getSchedule() }
                .onSuccess { response ->
                    scheduleList.value = response.schedule.map {
                        val start = formatter.getZonedDateTimeInMillis(it.startTime)
                        startTimes[it.uid] = start
                        // FLAG_NO_CREATE only looks up an existing broadcast with this request
                        // code and receiver; it returns null when none is set. Extras take no part
                        // in that match.
                        val pending = reminder(it.uid, it.title, PendingIntent.FLAG_NO_CREATE)
                        // Example: a start of 10:00 seen at 11:00 counts as fired, so a leftover
                        // PendingIntent is cancelled and the row shows no alert. Seen at 9:00, the
                        // same row shows hasAlert true.
                        val fired = start <= System.currentTimeMillis()
                        if (pending != null && fired) pending.cancel()
                        val hasAlert = pending != null && !fired
                        ScheduleUiItem.ScheduleRow(
                            Schedule(it.title, "live" in it.type, it.uid, formatter.getDisplayScheduleTime(it.startTime), hasAlert)
                        )
                    }
                }
                .onFailure { eventChannel.trySend(Event.Error(Exception(it))) }
        }
    }

    /** The broadcast that posts the row's reminder; with FLAG_NO_CREATE, null when none is set. */
    private fun reminder(guid: String, title: String, flag: Int): PendingIntent? = PendingIntent.getBroadcast(
        app,
        guid.hashCode(),
        Intent(app, ScheduleReminderReceiver::class.java)
            .putExtra(ScheduleReminderReceiver.KEY_ID, guid)
            .putExtra(ScheduleReminderReceiver.KEY_TITLE, title),
        flag or PendingIntent.FLAG_IMMUTABLE
    )

    fun onScheduleSelected(row: ScheduleUiItem.ScheduleRow) {
        eventChannel.trySend(Event.RoutePolopolyItem(row.schedule.guid))
    }

    /**
     * A reminder needs notifications on and, from Android S, the exact-alarm permission; without
     * that permission the screen keeps the row and sets it once the permission is granted.
     */
    fun onReminderSet(row: ScheduleUiItem.ScheduleRow) {
        // Notifications are checked first, so a device missing both notifications and the
        // exact-alarm permission only gets the notification error. canScheduleExactAlarms exists
        // only from S, which the SDK check guards.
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
        load()
    }

    private fun updateReminder(row: ScheduleUiItem.ScheduleRow, hasAlert: Boolean) {
        val alarmManager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // With FLAG_UPDATE_CURRENT getBroadcast creates or updates rather than returning null. The
        // shared request code makes this the same PendingIntent that load looks up.
        val reminder = reminder(row.schedule.guid, row.schedule.title, PendingIntent.FLAG_UPDATE_CURRENT)!!
        val start = startTimes[row.schedule.guid]
        // RTC_WAKEUP fires at the wall-clock start in milliseconds, waking the device if it
        // sleeps.
        if (hasAlert && start != null) alarmManager.setExact(AlarmManager.RTC_WAKEUP, start, reminder)
        else {
            alarmManager.cancel(reminder)
            // Cancelling the PendingIntent itself, not only the alarm, makes load's FLAG_NO_CREATE
            // lookup return null, so the row reads as having no alert after a reload.
            reminder.cancel()
        }
        // The matching row gets a copied Schedule, so the new list compares unequal there and the
        // adapter rebinds that row.
        scheduleList.value = scheduleList.value?.map {
            if (it is ScheduleUiItem.ScheduleRow && it.schedule.guid == row.schedule.guid)
                ScheduleUiItem.ScheduleRow(it.schedule.copy(hasAlert = hasAlert))
            else it
        }
        // The event carries the row as it was passed in, with the old hasAlert; the new value
        // travels separately.
        eventChannel.trySend(Event.UpdateReminder(row, hasAlert))
    }
}
