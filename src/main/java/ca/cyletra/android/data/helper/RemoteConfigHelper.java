/*
 * Downloads a remote config document and replaces content provider rows with its parsed contents.
 * The factory picks a handler from the request Uri. That handler supplies the content id, parses
 * the downloaded string, and maps the id to the provider Uri. Rows are then optionally deleted and
 * bulk-inserted there. Returns true only when parsing yields a non-null list.
 */
package ca.cyletra.android.data.helper;

import kotlin.coroutines.Continuation;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import ca.cyletra.android.data.handler.RemoteConfigHandler;
import ca.cyletra.android.data.handler.RemoteConfigHandlerFactory;
import ca.cyletra.android.utils.LogUtils;
import ca.cyletra.android.utils.Network;

import java.io.IOException;
import java.util.List;

/**
 * Update RemoteConfig Data based on user actions.
 */
public class RemoteConfigHelper extends BaseHelper {
    private static final String TAG = RemoteConfigHelper.class.getSimpleName();

    private final RemoteConfigHandlerFactory mFactory;

    public RemoteConfigHelper(Context context, RemoteConfigHandlerFactory factory) {
        super(context);
        mFactory = factory;
    }


    @Override
    public Object processUpdate(Uri uri, Bundle updateBundle, Continuation<? super Boolean> $completion) {

        LogUtils.LOGI(TAG, "processUpdate(..) with uri: " + uri.toString()
                + " and extras: " + updateBundle.toString());

        boolean result = false;
        // The flush defaults to true when the key is absent, so existing rows are replaced unless
        // the caller passes false.
        boolean cacheFlush = updateBundle.getBoolean("key_cache_flush", true);
        String url = updateBundle.getString("remote_config_url");
        // create throws IllegalArgumentException for an unrecognised path. The call sits outside
        // the try, so that exception reaches the caller.
        final RemoteConfigHandler handler = mFactory.create(mContext, uri);
        String contentId = handler.resolveContentId();

        try {
            LogUtils.LOGI(TAG, "downloading stream from url: " + url);
            // An IOException from the download skips all writes and leaves result false.
            List<ContentValues> cvs = handler.parse(Network.downloadString(url), contentId);
            if (cvs != null) {
                LogUtils.LOGV(TAG, "ContentValues = " + cvs.toString());
                Uri providerUri = handler.resolveProviderUri(contentId);
                ContentResolver cr = mContext.getContentResolver();
                int count;
                // With flush off, the new rows are inserted alongside the old ones.
                if(cacheFlush) {
                    // Only flush cache when there is valid parseData to work with.
                    count = cr.delete(providerUri, null, null);
                    LogUtils.LOGI(TAG, "Deleted " + count + " rows");
                }
                // An empty list still reaches this point, so a flush followed by an empty "alerts"
                // array clears the set and inserts 0 rows.
                count = cr.bulkInsert(providerUri, cvs.toArray(new ContentValues[0]));
                LogUtils.LOGI(TAG, "Inserted " + count + " rows");
                result = true;
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        return result;
    }
}
