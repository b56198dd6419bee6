/*
 * Builds and reads the intents behind push notifications. getStoryIntent stores notification
 * fields as extras on an intent for RouterActivity, under the KEY_ constants. It marks the intent
 * with a package-qualified action that isFromNotification later checks on the receiving side. The
 * intent-based trackNotification reads those same extras back and sends them to analytics under a
 * separate set of keys. getShareIntent is independent: it wraps a plain-text share chooser in a
 * PendingIntent.
 */
package ca.cyletra.android.news.refresh.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ca.cyletra.android.R;
import ca.cyletra.android.news.refresh.ui.RouterActivity;
import ca.cyletra.android.news.refresh.widget.NotificationDetail;
import ca.cyletra.android.utils.CbcTracking;

public class NotificationUtils {

    private static final String TAG = "NotificationUtils";
    public static final String NOTIFICATIONPRESSED = "NOTIFICATIONPRESSED";

    /**
     * The static key value pairs used when setting notification entries.
     */
    public static final String KEY_UA_STORY_ID = "story_id";
    /**
     * The KEY_ values are read from the push bundle and also written as intent extras, so changing
     * one changes both the payload lookup and the intent contract.
     */
    public static final String KEY_UA_NOTIFICATION_ID = "ei";
    public static final String KEY_UA_ALERT = "alert";
    public static final String KEY_UA_CONTEXT = "context";
    public static final String KEY_UA_CATEGORY = "category";
    public static final String KEY_UA_CONTENT_AREA = "content_area";
    public static final String KEY_UA_CONTENT_TYPE = "content_type";
    public static final String KEY_DEEPLINK_TAB = "deeplinkTab";
    public static final String KEY_DEEPLINK_SECTION = "deeplinkSection";
    public static final String KEY_DEEPLINK_DRAWER = "deeplinkSideMenu";

    // Analytics key value pairs
    private static final String NOTIFICATION_ID = "notification ID";
    private static final String CATEGORY = "category";
    private static final String CONTENT_TITLE = "title";
    private static final String STORY_ID = "story ID";

    /**
     * Get a PendingIntent for a notification share.
     */
    public static PendingIntent getShareIntent(Context context,
                                               NotificationDetail notificationDetail,
                                               int requestCode) {

        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, notificationDetail.getShareTitle());
        // Body text is the share title, a newline, then the share URL; the title also goes into
        // the subject.
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                notificationDetail.getShareTitle() + "\n" + notificationDetail.getShareUrl());
        shareIntent.setType("text/plain");

        // FLAG_UPDATE_CURRENT makes a PendingIntent matching the same requestCode and intent
        // replace the extras of the earlier one. Callers therefore need distinct request codes to
        // keep two notifications' shares apart. FLAG_IMMUTABLE stops receivers from altering the
        // intent.
        return PendingIntent.getActivity(
                context,
                requestCode,
                Intent.createChooser(shareIntent, context.getString(R.string.share_using)),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Creates the intent that opens a story from a notification; any argument may be null and is
     * stored as a null extra.
     */
    public static Intent getStoryIntent(Context context,
                                        String storyId,
                                        String notificationId,
                                        String contentText,
                                        String categoryType,
                                        String contentArea,
                                        String contentType,
                                        String deeplinkTab,
                                        String deeplinkSection,
                                        String deeplinkDrawer){
        final Intent intent = new Intent(context, RouterActivity.class);
        intent.putExtra(KEY_UA_STORY_ID, storyId);
        intent.putExtra(KEY_UA_NOTIFICATION_ID, notificationId);
        intent.putExtra(KEY_UA_ALERT, contentText);
        intent.putExtra(KEY_UA_CATEGORY, categoryType);
        intent.setAction(notificationId);
        // The story id is stored a second time under "key_content_id", for readers that look up
        // that key.
        intent.putExtra("key_content_id", storyId);
        intent.putExtra(KEY_UA_CONTENT_AREA, contentArea);
        intent.putExtra(KEY_UA_CONTENT_TYPE, contentType);
        intent.putExtra(KEY_DEEPLINK_TAB, deeplinkTab);
        intent.putExtra(KEY_DEEPLINK_SECTION, deeplinkSection);
        intent.putExtra(KEY_DEEPLINK_DRAWER, deeplinkDrawer);
        // This action is what isFromNotification compares against, so it must be the last action
        // set.
        intent.setAction(NotificationUtils.getNotificationPressedAction(context));
        return intent;
    }

    public static String getNotificationPressedAction(Context context){
        // For a package named "a.b" this gives "a.b.NOTIFICATIONPRESSED", which keeps the action
        // unique to the app.
        return String.format("%s.%s",context.getPackageName(),NOTIFICATIONPRESSED);
    }

    public static void trackNotification(String eventName, String contentText, String storyId,
                                         String notificationId,  String categoryType,
                                         String PageTypeLandingPage) {
        final Bundle analyticsParams = new Bundle();
        analyticsParams.putString(CONTENT_TITLE, contentText);
        analyticsParams.putString(STORY_ID, storyId);
        analyticsParams.putString(NOTIFICATION_ID, notificationId);
        analyticsParams.putString(CATEGORY, categoryType);
        // Only the landing page is optional here; the other four values are put even when null.
        if (PageTypeLandingPage != null) {
            analyticsParams.putString("landing_page", PageTypeLandingPage);
        }
        CbcTracking.trackNotificationView(eventName, analyticsParams);
    }

    public static void trackNotification(String eventName, String PageTypeLandingPage, Intent intent){

        // Reads back the extras written by getStoryIntent; any that are absent arrive as null.
        NotificationUtils.trackNotification(eventName, intent.getStringExtra(NotificationUtils.KEY_UA_ALERT),
                intent.getStringExtra(NotificationUtils.KEY_UA_STORY_ID),
                intent.getStringExtra(NotificationUtils.KEY_UA_NOTIFICATION_ID),
                intent.getStringExtra(NotificationUtils.KEY_UA_CATEGORY),
                PageTypeLandingPage);
    }

    public static boolean isFromNotification(Context context, Intent intent){
        String action = intent.getAction();
        // An intent with no action, such as a plain launcher start, returns false; the comparison
        // ignores case.
        return action != null
                && action.equalsIgnoreCase(getNotificationPressedAction(context));
    }
}
