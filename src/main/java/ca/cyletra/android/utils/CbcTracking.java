/*
 * Each public track method picks a default event name and a bundle, then funnels into the private
 * track, which lets a string "event" in the bundle replace that name and passes the result to
 * logSanitizedEvent on the Firebase instance for the given context. Methods without a context use
 * CbcApplication.getContext(). The auth-error and log helpers do not reach Firebase Analytics;
 * they go to a Logger fetched from Koin on each call.
 */
package ca.cyletra.android.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

import ca.cyletra.android.core.CbcApplication;
import ca.cyletra.logging.Logger;

import static org.koin.java.KoinJavaComponent.get;

/**
 * Static entry to the analytics backend: every call becomes one sanitized Firebase event whose
 * name is the call's event (the "event" extra of a bundle when it has one).
 */
public final class CbcTracking {

    /** True while this run is the first launch after install; set by NewUserLifecycleObserver. */
    public static boolean sNewUser;

    private CbcTracking() {
    }

    public static Logger getLogger() {
        return get(Logger.class);
    }

    public static void setUserId(String userId) {
        FirebaseAnalytics.getInstance(CbcApplication.getContext()).setUserId(userId);
    }

    public static void trackState(Context context, Bundle bundle) {
        track(context, "state", bundle);
    }

    public static void trackLineupView(Context context, Bundle bundle) {
        track(context, "lineup_view", bundle);
    }

    public static void trackContentView(Context context, Bundle bundle) {
        track(context, "content_view", bundle);
    }

    public static void trackEditLocalFeed(Context context, Bundle bundle) {
        track(context, "edit_local_feed", bundle);
    }

    public static void trackWidgetOpenStory(Context context, Bundle bundle) {
        track(context, "widget_open_story", bundle);
    }

    public static void trackSettingsScreen(Context context) {
        track(context, "settings", new Bundle());
    }

    public static void trackContextCardPrimaryTap(Context context) {
        track(context, "context_card_primary_tap", new Bundle());
    }

    public static void trackContextCardDismissTap(Context context) {
        track(context, "context_card_dismiss_tap", new Bundle());
    }

    public static void trackGooglePlayReferrer(Context context, Map<String, String> data) {
        Bundle bundle = new Bundle();
        // Each referrer entry becomes a string parameter; an entry keyed "event" would rename the
        // logged event.
        for (Map.Entry<String, String> entry : data.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        track(context, "google_play_referrer", bundle);
    }

    public static void trackSearch(String query) {
        Bundle bundle = new Bundle();
        bundle.putString("search_term", query);
        track(CbcApplication.getContext(), "search", bundle);
    }

    /**
     * eventName is only the default; params with an "event" string still override it.
     */
    public static void trackNotificationView(String eventName, Bundle params) {
        track(CbcApplication.getContext(), eventName, params);
    }

    public static void trackDeeplinkPushNotification(String featureName, String contentArea,
                                                     String contentType, String subsection) {
        Bundle bundle = new Bundle();
        bundle.putString("feature_name", featureName);
        bundle.putString("contentarea", contentArea);
        bundle.putString("contenttype", contentType);
        bundle.putString("subsection1", subsection);
        track(CbcApplication.getContext(), "deeplink_push_notification", bundle);
    }

    public static void trackAuthEvent(String event, String description) {
        Bundle bundle = new Bundle();
        bundle.putString("description", description);
        // Here event is the event name itself and description the only parameter.
        track(CbcApplication.getContext(), event, bundle);
    }

    public static void recordAuthException(String tag, Throwable exception) {
        // Logged at error level with the exception attached.
        getLogger().e(tag, "Authentication error", exception);
    }

    public static void addCrashlyticsLog(String tag, String message) {
        // Goes to the Logger at debug level, like recordAuthException and not to analytics.
        getLogger().d(tag, message);
    }

    private static void track(Context context, String defaultEvent, Bundle bundle) {
        // getString with a default returns the default when the key is missing or null. Example:
        // trackContentView with event "article_open" in the bundle logs "article_open", not
        // "content_view", and the "event" entry stays in the bundle as a parameter.
        String event = bundle.getString("event", defaultEvent);
        FirebaseAnalyticsKt.logSanitizedEvent(FirebaseAnalytics.getInstance(context), event, bundle);
    }
}
