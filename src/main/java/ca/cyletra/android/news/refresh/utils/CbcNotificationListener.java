/*
 * Opens the app's story screen when the user taps an Urban Airship push notification. All other
 * notification callbacks do nothing. onNotificationOpened reads the story id, alert text,
 * notification id, category and deep-link keys from the push bundle. It also derives content area
 * and type from the story id through NotificationDetail. NotificationUtils.getStoryIntent packs
 * these into an intent, which is started from the context given to the constructor.
 */
package ca.cyletra.android.news.refresh.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import ca.cyletra.android.notifications.Notifications;
import ca.cyletra.android.widget.NotificationDetail;

import com.urbanairship.push.NotificationActionButtonInfo;
import com.urbanairship.push.NotificationInfo;
import com.urbanairship.push.NotificationListener;
import com.urbanairship.push.PushMessage;

@SuppressWarnings({"CbcLint", "PMD"})
public class CbcNotificationListener implements NotificationListener {

    // Used to start the story activity; it may not be an Activity, which is why the intent gets
    // FLAG_ACTIVITY_NEW_TASK.
    private final Context context;

    public CbcNotificationListener(Context context) {
        this.context = context;
    }

    @Override
    public boolean onNotificationOpened(@NonNull NotificationInfo notificationInfo) {
        final PushMessage pushMessage = notificationInfo.getMessage();

        final Bundle extras = pushMessage.getPushBundle();
        final String storyId = Notifications.findStoryId(extras);
        final NotificationDetail notificationDetail = NotificationDetail.buildFromStoryId(storyId);

        final String contentText = pushMessage.getAlert();
        // These keys are the same constants getStoryIntent writes into the intent, so the push
        // payload names and the intent extra names stay in step.
        final String notificationId = extras.getString(NotificationUtils.KEY_UA_NOTIFICATION_ID);
        final String category = extras.getString(NotificationUtils.KEY_UA_CATEGORY);

        // Any deep-link key missing from the push gives null, which is passed through unchanged as
        // a null extra.
        String deeplinkTab = extras.getString(NotificationUtils.KEY_DEEPLINK_TAB);
        String deeplinkSection = extras.getString(NotificationUtils.KEY_DEEPLINK_SECTION);
        String deeplinkDrawer = extras.getString(NotificationUtils.KEY_DEEPLINK_DRAWER);

        final Intent notificationIntent = NotificationUtils.getStoryIntent(
                context,
                storyId,
                notificationId,
                contentText,
                category,
                notificationDetail.getContentArea(),
                notificationDetail.getContentType(),
                deeplinkTab,
                deeplinkSection,
                deeplinkDrawer);
        // setFlags replaces every flag on the intent, and NEW_TASK is needed to start an activity
        // from a non-Activity context.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(notificationIntent);
        // Returning true tells the SDK the app launched its own activity for this tap.
        return true;
    }

    @Override public void onNotificationPosted(@NonNull NotificationInfo notificationInfo) {
        // not implemented
    }

    // Returning false leaves action-button taps to the SDK's default handling.
    @Override
    public boolean onNotificationForegroundAction(@NonNull NotificationInfo notificationInfo,
                                                  @NonNull NotificationActionButtonInfo actionButtonInfo) {
        // not implemented
        return false;
    }

    @Override public void onNotificationBackgroundAction(@NonNull NotificationInfo notificationInfo,
                               @NonNull NotificationActionButtonInfo actionButtonInfo) {
        // not implemented
    }

    @Override public void onNotificationDismissed(@NonNull NotificationInfo notificationInfo) {
        // not implemented
    }
}
