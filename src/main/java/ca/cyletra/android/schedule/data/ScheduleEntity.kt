/*
 * Fuller schedule record than Schedule: it adds id, requestCode, endTime, a nullable type and two
 * event flags.
 */
package ca.cyletra.android.schedule.data

data class ScheduleEntity(
    val id: String,
    val requestCode: Int,
    val guid: String,
    val title: String,
    val startTime: String,
    val endTime: String,
    val hasAlert: Boolean,
    val type: String?,
    val isMedalEvent: Boolean,
    val isTeamCanada: Boolean
)
