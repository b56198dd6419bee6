/*
 * Turns an alarm broadcast into a notification whose tap opens StoryActivity at the router URI
 * built from the schedule id. The id's hash code is both the PendingIntent request code and the
 * notification id. A later alarm for the same id therefore replaces the earlier notification.
 */
package ca.cyletra.android.schedule.ui

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import ca.cyletra.android.R
import ca.cyletra.android.ui.PolopolyRouterFragment
import ca.cyletra.android.ui.StoryActivity

/**
 * The alarm of a schedule reminder: posts a notification that opens the row's story.
 */
class ScheduleReminderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Without an id there is no story to open, so the broadcast is dropped.
        val id = intent.getStringExtra(KEY_ID) ?: return
        val story = Intent(context, StoryActivity::class.java)
            .putExtra("key_data_uri", PolopolyRouterFragment.buildRouterUri(id, null).toString())
        val notification = NotificationCompat.Builder(context, context.getString(R.string.custom_channel_id))
            .setSmallIcon(R.drawable.ic_notification_small)
            .setContentTitle(intent.getStringExtra(KEY_TITLE))
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, id.hashCode(), story, PendingIntent.FLAG_IMMUTABLE))
            .build()
        NotificationManagerCompat.from(context).notify(id.hashCode(), notification)
    }

    /**
     * ScheduleViewModel writes these extras when it builds the reminder broadcast.
     */
    companion object {
        const val KEY_ID = "schedule_id"
        const val KEY_TITLE = "schedule_title"
    }
}
