package ca.cyletra.android.player.utils

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import ca.cyletra.android.R

/**
 * Keeps the app's process in the foreground, with a notification naming what plays, so that the
 * PlayerManager's audio goes on while the app is in the background (setting
 * "allow_background_audio").
 */
class AudioPlayerService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notification = NotificationCompat.Builder(this, getString(R.string.custom_channel_id))
            .setSmallIcon(R.drawable.ic_notification_small)
            .setContentTitle(PlayerManager.getInstance(this).mediaItem?.title)
            .setOngoing(true)
            .build()
        ServiceCompat.startForeground(
            this, NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
        )
        return START_NOT_STICKY
    }

    companion object {
        private const val NOTIFICATION_ID = 7301

        /** Ends the background playback service; the player itself keeps its state. */
        @JvmStatic
        fun stopServiceButDontDestroyPlayerManager(context: Context) {
            context.stopService(Intent(context, AudioPlayerService::class.java))
        }
    }
}
