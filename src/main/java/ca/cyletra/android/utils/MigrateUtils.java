/*
 * Builds a content URI under a legacy news provider authority with the path lineup/lineup/offline.
 */
package ca.cyletra.android.utils;

import android.net.Uri;

public class MigrateUtils {

    public static final Uri buildLegacyNewsOfflineLineupUri() {
        return Uri.parse("content://ca.cyletra.mobile.android.cbcnewsandroidwebview.provider.news").buildUpon()
                .appendPath("lineup").appendPath("lineup").appendPath("offline").build();
    }
}
