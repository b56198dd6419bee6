package ca.cyletra.android.data.helper;

import kotlin.coroutines.Continuation;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import ca.cyletra.android.R;
import ca.cyletra.android.data.contract.TagContract;
import ca.cyletra.android.utils.Constants;
import ca.cyletra.android.utils.LogUtils;

import java.io.IOException;

/**
 * Update Breaking News Alerts based on user actions.
 */
public class AlertHelper extends BaseHelper {
    private static final String TAG = AlertHelper.class.getSimpleName();

    /**
     * Generate a Uri for the given identifier.
     *
     * @param id The identifier for the requested alert
     *
     * @return A Uri which uniquely identifies a single Alert Record
     */
    public static final Uri buildAlertUri(String id) {
        return Constants.CONTENT_URI_ALERTS.buildUpon().appendPath(id).build();
    }

    /**
     * Parse an identifier from a given Alert uri.
     *
     * @param uri    The Uri to find the id in
     *
     * @return       The value at the uri id position.
     */
    public static final String getId(Uri uri) {
        // The id is read from segment index 1, so it only works if CONTENT_URI_ALERTS has exactly
        // one path segment before the id appended by buildAlertUri.
        return uri.getPathSegments().get(1);
    }

    public AlertHelper(Context context) {
        super(context);
    }


    @Override
    public Object processUpdate(Uri uri, Bundle updateBundle, Continuation<? super Boolean> $completion) throws IOException {
        // getInt returns 0 when the key is absent, so a bundle without it writes 0 into data5.
        final int value = updateBundle.getInt("key_subscription_value");
        Uri dataUri = TagContract.Tag.buildTagIdUri(getId(uri));
        ContentResolver cr = mContext.getContentResolver();
        LogUtils.LOGI(TAG, "dataUri: " + dataUri.toString());
        ContentValues cv = new ContentValues();
        cv.put("data5", value);
        int update = cr.update(dataUri, cv, null, null);
        LogUtils.LOGI(TAG, "rows updated = " + update);
        // Listeners are notified only when a row changed. They are notified on the alert tag set
        // URI, so observers of the whole set refresh rather than only the single tag.
        if (update > 0) {
            // Notify listeners of database change.
            Uri alertsUri = TagContract.Tag.buildSetUri(mContext.getString(R.string.aggregate_content_alerts_tag_set));
            cr.notifyChange(alertsUri, null);
            return true;
        }
        return false;
    }
}
