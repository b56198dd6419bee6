package ca.cyletra.android.data.handler;

import android.content.ContentValues;
import android.net.Uri;

import ca.cyletra.android.utils.Constants;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

/**
 * Abstract Base class for customized Remote Config Handling based on the
 * available Remote Config Uri:
 *
 * <dd>BASE_URI/tags</dd> for any Tag and Tag Set related urls.
 */
public abstract class RemoteConfigHandler implements BaseFeedHandler {

    /***
     * The URI root in the form: content://AUTHORITY/remote_config
     *
     * @return the default URI Builder for Remote Config.
     */
    public static Uri.Builder baseUri() {
        return Uri.withAppendedPath(Constants.AUTHORITY_URI_DATA_SERVICE, "remote_config").buildUpon();
    }

    /**
     * For a provided content identifier.
     *
     * @return an Android ContentProvider Uri for the given parameter
     */
    public abstract Uri resolveProviderUri(String contentId);

    /**
     * For the given parameters, return a content identifier, typically from a string resource.
     */
    public abstract String resolveContentId();

    /**
     * Remote config is parsed without suspending; the suspend form just calls the plain one.
     */
    @Override
    public Object parse(String json, String id, Continuation<? super ArrayList<ContentValues>> $completion) {
        return parse(json, id);
    }

    public abstract ArrayList<ContentValues> parse(String remoteConfigString, String contentId);
}
