package ca.cyletra.android.utils;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Patterns;

import androidx.annotation.Nullable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers and app-wide flags shared by Java and Kotlin screens.
 */
public final class CbcUtils {

    /** Set when the user comes back from a video; the main screen clears it on resume. */
    public static boolean sBackFromVideo;
    /** Set when the user comes back from a story; the in-app rating observer reads it. */
    public static boolean sBackFromStory;
    public static boolean CURRENT_THEME_OLYMPICS;
    public static boolean CURRENT_THEME_DARK;

    private static final Pattern RESIZE = Pattern.compile("Resize%3D\\d+");

    private CbcUtils() {
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static <T> T requireNotNull(@Nullable T value) {
        return requireNotNull(value, "Required value was null");
    }

    public static <T> T requireNotNull(@Nullable T value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    /**
     * Opens the store page of the given package; does nothing when no store app is installed.
     */
    public static void openAppInMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.LOGW("CbcUtils", "No store app for " + packageName);
        }
    }

    /**
     * Returns the query as a URL when it is one (https is added when no scheme is given), else null.
     */
    @Nullable
    public static String getUrlFromSearchQuery(String query) {
        if (query == null) {
            return null;
        }
        String trimmed = query.trim();
        if (trimmed.contains(" ") || !Patterns.WEB_URL.matcher(trimmed).matches()) {
            return null;
        }
        return trimmed.startsWith("http://") || trimmed.startsWith("https://") ? trimmed : "https://" + trimmed;
    }

    /**
     * Swaps the image service's resize step in the URL for the given one; URLs without one are
     * returned as they are.
     */
    public static String getResizedUrl(String url, String resize) {
        return RESIZE.matcher(url).replaceAll(resize);
    }

    /**
     * The square (1x1) rendition of a 16x9 image URL.
     */
    @Nullable
    public static String getSquareImg(@Nullable String url, Context context) {
        return url == null ? null : url.replace("16x9", "1x1");
    }

    public static Matcher getMatcher(String regex, String input) {
        return Pattern.compile(regex).matcher(input);
    }
}
