package ca.cyletra.android.utils;

import android.os.Bundle;

import ca.cyletra.android.R;

/**
 * Where a pushed content document keeps its image and summary, and the fallback icon, by media
 * type.
 */
public final class NotificationUtils {

    private NotificationUtils() {
    }

    /**
     * IMAGE_PATH and SUMMARY_NODE are JSON pointer paths (without the leading "/") into the
     * document; DRAWABLE_ID is the icon shown when there is no image. Every media type, and none,
     * currently uses the same description.
     */
    public static Bundle getImageDescription(String mediaType) {
        Bundle bundle = new Bundle();
        bundle.putString("IMAGE_PATH", "headlineimage");
        bundle.putString("SUMMARY_NODE", "summary");
        bundle.putInt("DRAWABLE_ID", R.drawable.ic_notification_small);
        return bundle;
    }
}
