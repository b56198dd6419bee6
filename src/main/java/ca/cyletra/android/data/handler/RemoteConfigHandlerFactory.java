package ca.cyletra.android.data.handler;

import android.content.Context;
import android.net.Uri;

/**
 * Factory class used to create {@link RemoteConfigHandler} type
 * objects based on the provided Uri.
 */
public class RemoteConfigHandlerFactory {

    /**
     * Create and return a {@link RemoteConfigHandler} for the given Uri.
     *
     * @param context the Context to use
     * @param uri the Uri describing the remote config source url
     * @throws IllegalArgumentException if no handler could be determined for the provided Uri
     * @return a remote config handler for the given Uri
     */
    public RemoteConfigHandler create(Context context, Uri uri) {
        RemoteConfigHandler handler;
        // Only "tags" maps to a handler. Any other segment throws, and callers such as
        // RemoteConfigHelper do not catch it.
        switch (getPath(uri)) {
            case "tags":
                handler = new RemoteConfigTagHandler(context);
                break;
            default:
                throw new IllegalArgumentException("Cannot create Handler from Uri: " + uri);
        }
        return handler;
    }

    /**
     * Returns the second element in the path segment of the Uri:
     *
     * <dd>eg. content://AUTHORITY/remote_config/tags</dd>
     * will return "tags"
     *
     * @param uri the Uri to parse
     * @return the first path segment after the subpath
     */
    public String getPath(Uri uri) {
        // Takes the segment at index 1: for [remote_config, tags] it returns "tags". The first
        // segment is not checked, and a URI with fewer than two segments throws
        // IndexOutOfBoundsException.
        return uri.getPathSegments().get(1);
    }
}
