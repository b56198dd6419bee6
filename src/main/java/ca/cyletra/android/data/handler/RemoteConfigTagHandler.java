/*
 * Turns a remote config JSON document into tag rows for a content provider. parse reads the
 * top-level "alerts" member and builds one ContentValues per element, stamping each with the
 * content id. resolveContentId supplies that id from a string resource, and resolveProviderUri
 * turns it into the tag set Uri the rows are written to. buildTagsUri appends "tags" to the
 * remote_config base, the segment the factory switches on to pick this handler.
 */
package ca.cyletra.android.data.handler;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import ca.cyletra.android.R;
import ca.cyletra.android.data.contract.TagContract;
import ca.cyletra.android.utils.LogUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;

/**
 * RemoteConfig Handler for Tag related url parsing.
 * Supports the following RemoteConfig urls:
 *
 * <dd>[BASE_URI]/tags</dd>
 */
public class RemoteConfigTagHandler extends RemoteConfigHandler {

    private static final String TAG = RemoteConfigTagHandler.class.getSimpleName();
    // JSON keys read by parse
    final static private String KEY_ID = "id";
    final static private String KEY_DESCRIPTION = "description";
    final static private String KEY_NAME = "name";
    final static private String KEY_TYPE = "type";
    final static private String KEY_ALERTS = "alerts";

    /**
     * Used only to read the content id string resource in resolveContentId.
     */
    private Context mAppContext;

    /**
     * Construct an Handler non-Activity Context.
     *
     * @param ctx the application context
     */
    public RemoteConfigTagHandler(Context ctx) {
        mAppContext = ctx;
    }

    @Override
    public ArrayList<ContentValues> parse(String remoteConfigString, String contentId) {
        LogUtils.LOGI(TAG, "parse(...) contentId = " + contentId);
        // A new mapper is made on each call, so parses share no state.
        ObjectMapper mObjectMapper = new ObjectMapper();
        try {
            // Reusable container for extracted ContentValues.
            ArrayList<ContentValues> parsedValues = new ArrayList<>();
            JsonNode node = mObjectMapper.readTree(remoteConfigString);
            // Only the "alerts" member is read and other top-level keys are ignored. When it is
            // absent, null is returned, the same as on a parse failure, so the caller writes
            // nothing.
            node = node.get(KEY_ALERTS);
            if (node == null) {
                return null;
            }
            // Iterating a JsonNode yields the elements of an array. An empty "alerts" array gives
            // an empty list, not null.
            for (JsonNode curNode : node) {
                ContentValues tagValues = new ContentValues();
                // Every row from one parse carries the same content id under data4.
                tagValues.put("data4", contentId);
                // at("/id") is a JSON Pointer lookup. A missing key gives a missing node whose
                // asText() is an empty string, so absent fields are stored as empty text rather
                // than null.
                tagValues.put("data1", curNode.at("/" + KEY_ID).asText());
                tagValues.put("data2", curNode.at("/" + KEY_NAME).asText());
                tagValues.put("data3", curNode.at("/" + KEY_DESCRIPTION).asText());
                tagValues.put("data6", curNode.at("/" + KEY_TYPE).asText());
                parsedValues.add(tagValues);
            }
            return parsedValues;
        } catch (JsonProcessingException jpe) {
            // JsonProcessingException extends IOException, so this catch must come first. The
            // second catch only sees other read errors.
            LogUtils.LOGI(TAG, "JsonProcessingException: " + jpe);
            jpe.printStackTrace();
        } catch (IOException ioe) {
            LogUtils.LOGI(TAG, "IOException: " + ioe);
            ioe.printStackTrace();
        }
        return null;
    }

    @Override
    public String resolveContentId() {
        // The id comes from a string resource, not from the downloaded JSON.
        return mAppContext.getString(R.string.aggregate_content_alerts_tag_set);
    }

    @Override
    public Uri resolveProviderUri(String contentId) {
        return TagContract.Tag.buildSetUri(contentId);
    }

    /**
     * Build the default Uri for Tag related content.
     *
     * @return a valid content Uri for retrieving Tags
     */
    public static Uri buildTagsUri() {
        // The "tags" segment is what RemoteConfigHandlerFactory.create matches to build this
        // handler.
        return RemoteConfigHandler.baseUri().appendPath("tags").build();
    }
}
