/*
 * Adds story details, images and a custom expanded layout to Airship push notifications. For each
 * push, onExtendBuilder finds the story id in the extras and builds a NotificationDetail for it.
 * It fills a RemoteViews layout with an overlay icon, a share button, a background image and the
 * texts. It then logs a notify event and returns a newly built notification. Image loads block the
 * calling thread.
 */
package ca.cyletra.android.news.refresh.widget

import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import ca.cyletra.android.R
import ca.cyletra.android.core.GlideApp
import ca.cyletra.android.news.refresh.utils.NotificationUtils
import ca.cyletra.android.notifications.Notifications
import ca.cyletra.android.utils.CbcUtils
import ca.cyletra.android.utils.LogUtils
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.push.notifications.AirshipNotificationProvider
import com.urbanairship.push.notifications.NotificationArguments

class CbcNotificationProvider(
    context: Context,
    config: AirshipConfigOptions
) : AirshipNotificationProvider(context, config) {

    /**
     * Filled by onExtendBuilder under each push's ei extra; a repeated ei replaces the earlier
     * entry.
     */
    private val mNotificationDetailMap: MutableMap<String?, NotificationDetail?> = HashMap()

    /**
     * Loads the URL synchronously through Glide and waits for the result, so the caller blocks
     * until the image arrives; an empty or null URL or any load failure yields null, and failures
     * are only logged.
     */
    private fun getHeadlineImage(context: Context, imageUrl: String?): Bitmap? {
        return if (!TextUtils.isEmpty(imageUrl)) {
            try {
                GlideApp.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .submit()
                    .get()
            } catch (e: Exception) {
                LogUtils.LOGE(TAG, e.toString())
                null
            }
        } else {
            null
        }
    }

    override fun onExtendBuilder(
        context: Context, builder: NotificationCompat.Builder,
        arguments: NotificationArguments
    ): NotificationCompat.Builder {
        val notificationId = arguments.notificationId
        val message = arguments.message
        LogUtils.LOGD(TAG, "extendBuilder() called $notificationId")
        val appName = context.getString(R.string.app_name)
        val notificationTitle: String
        val remoteTitle: String?
        val remoteDescription = message.alert
        // An empty or null push title falls back to the app name; the result serves as both the
        // collapsed title and the big-text title.
        notificationTitle = if (TextUtils.isEmpty(message.title)) {
            context.getString(R.string.app_name)
        } else {
            message.title
        }
        remoteTitle = notificationTitle
        val pushExtras = message.pushBundle
        val storyId = Notifications.findStoryId(pushExtras)
        val ei = pushExtras.getString("ei")
        val category = pushExtras.getString("category")
        // A null story id gives a detail with default values, which hides both the overlay icon
        // and the share button below.
        val notificationDetail = NotificationDetail.buildFromStoryIdGql(storyId)
        mNotificationDetailMap[ei] = notificationDetail
        val remoteViews =
            RemoteViews(context.packageName, R.layout.notification_remoteview)
        // Only a positive drawable id shows the overlay; the default -1 and 0 both hide it.
        if (notificationDetail.drawableId > 0) {
            remoteViews.setImageViewResource(
                R.id.overlayImg,
                notificationDetail.drawableId
            )
            remoteViews.setViewVisibility(R.id.overlayImg, View.VISIBLE)
        } else {
            remoteViews.setViewVisibility(R.id.overlayImg, View.GONE)
        }
        if (TextUtils.isEmpty(notificationDetail.shareUrl)) {
            remoteViews.setViewVisibility(R.id.share_icon, View.GONE)
        } else {
            remoteViews.setViewVisibility(R.id.share_icon, View.VISIBLE)
            // The request code takes the message hash through a double so abs cannot overflow: a
            // hash of Int.MIN_VALUE gives 2147483648.0, which toInt clamps to Int.MAX_VALUE.
            remoteViews.setOnClickPendingIntent(
                R.id.share_icon,
                NotificationUtils.getShareIntent(
                    context,
                    notificationDetail,
                    Math.abs(message.hashCode().toDouble()).toInt()
                )
            )
        }
        var imageBitmap: Bitmap? = null
        var squareBitmap: Bitmap? = null
        // Two loads run one after the other: the full headline image for the expanded layout and a
        // square variant for the large icon.
        imageBitmap = getHeadlineImage(context, notificationDetail.headlineImgUrl)
        squareBitmap = getHeadlineImage(
            context, CbcUtils.getSquareImg(
                notificationDetail.headlineImgUrl,
                context
            )
        )

        // Fall back to the launcher icon as the large icon
        if (squareBitmap == null) {
            // Draws the launcher icon onto a bitmap of its intrinsic size so it can stand in as
            // the large icon.
            val drawable = ContextCompat.getDrawable(context, R.mipmap.ic_launcher)
            if (drawable != null) {
                squareBitmap =
                    Bitmap.createBitmap(
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    )
                if (squareBitmap != null) {
                    val canvas = Canvas(squareBitmap)
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)
                }
            }
        }
        // A null imageBitmap is passed through here; the layout becomes the big content view only
        // when the image loaded.
        remoteViews.setImageViewBitmap(R.id.backgroundImg, imageBitmap)
        remoteViews.setTextViewText(R.id.remoteTitle, appName)
        remoteViews.setTextViewText(R.id.remoteTitleAlert, remoteTitle)
        remoteViews.setTextViewText(R.id.remoteDescription, remoteDescription)
        val bundle = Bundle()
        bundle.putString("story_id", storyId)
        bundle.putString("ei", ei)
        bundle.putString("content_area", notificationDetail.contentArea)
        bundle.putString("content_type", notificationDetail.contentType)
        NotificationUtils.trackNotification(
            context.getString(R.string.event_notify),
            remoteDescription,
            storyId,
            ei,
            category,
            null
        )
        // A new builder is created on the custom channel, so settings on the incoming builder are
        // not carried over; the extras bundle puts the story id, ei and tracking fields on the
        // notification.
        val builderNotification = NotificationCompat.Builder(
            context,
            context.getString(R.string.custom_channel_id)
        ) //Exist to pull this from config instead?
            .setSmallIcon(R.drawable.ic_notification_small)
            .setLargeIcon(squareBitmap)
            .setContentTitle(remoteTitle)
            .setContentText(remoteDescription)
            .setTicker(message.category)
            .setStyle(NotificationCompat.BigTextStyle().bigText(remoteDescription).setBigContentTitle(remoteTitle))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setDefaults(Notification.DEFAULT_ALL)
            .setWhen(System.currentTimeMillis())
            .addExtras(bundle)
        if (imageBitmap != null) {
            builderNotification.setCustomBigContentView(remoteViews)
        }
        return builderNotification
    }

    companion object {
        private val TAG: String? = CbcNotificationProvider::class.java.simpleName
    }
}
