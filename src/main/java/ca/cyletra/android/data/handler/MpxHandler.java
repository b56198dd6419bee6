/*
 * Converts an MPX JSON feed into ContentValues rows. FeedParser flattens each entry into a string
 * map, and createContentValues copies selected keys into dataN columns, with the source set to
 * "mpx". A parse or I/O error is logged and gives null.
 */
package ca.cyletra.android.data.handler;

import android.content.ContentValues;
import android.net.Uri;

import ca.cyletra.android.player.theplatform.utils.FeedParser;
import ca.cyletra.android.utils.DateUtils;
import ca.cyletra.android.utils.LogUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import kotlin.coroutines.Continuation;

public class MpxHandler implements BaseFeedHandler {
    private static final String TAG = MpxHandler.class.getSimpleName();


    @Override
    public Object parse(String json, String id, Continuation<? super ArrayList<ContentValues>> $completion) {
        LogUtils.LOGI(TAG, "parse(...) " + "mpx feed");
        ObjectMapper mapper = new ObjectMapper();
        try {
            ArrayList<ContentValues> contentList = new ArrayList<>();
            // The cast through the raw List is unchecked; each entry is treated as a
            // String-to-String map, and a value of another type would fail only when it is read.
            List<HashMap<String, String>> entries = (List<HashMap<String, String>>) (List) FeedParser.readFeedEntriesFromJson(json, null);
            for (HashMap<String, String> entry: entries) {
                contentList.add(createContentValues(entry, id));
            }

            return contentList;
        } catch (JsonProcessingException e) {
            LogUtils.LOGI(TAG, "JsonProcessingException: " + e);
            e.printStackTrace();
        } catch (IOException e) {
            LogUtils.LOGI(TAG, "IOException: " + e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The requested id fills both data1 and data2 and is also parsed as a URI; for "lineups/news",
     * data16 becomes "news".
     */
    protected ContentValues createContentValues(HashMap<String, String> json, String contentId) {
        ContentValues values = new ContentValues();
        values.put("data1", contentId);
        values.put("data2", contentId);
        // The null check is needed because toLowerCase on a missing value would throw; if the key
        // is absent, data4 is left unset.
        if (json.get("cbc$audioVideo") != null) {
            values.put("data4", json.get("cbc$audioVideo").toLowerCase());
        }
        Uri uri = Uri.parse(contentId);
        values.put("data16", uri.getLastPathSegment());
        String guid = json.get("guid");
        values.put("data3", guid);
        values.put("data6", guid);
        values.put("data5", "mpx");
        // The same default thumbnail is used for both the large (data12) and small (data13) image
        // columns.
        values.put("data12", json.get("plmedia$defaultThumbnailUrl"));
        values.put("data13", json.get("plmedia$defaultThumbnailUrl"));
        values.put("data7", json.get("title"));
        values.put("data8", json.get("description"));
        // pubDate is treated as a millisecond string and formatted as full month name, day and
        // year in the device's default time zone.
        values.put("data14",
                DateUtils.getDateStringFromMilliseconds(json.get("pubDate"), "MMMM d, yyyy", TimeZone.getDefault()));
        values.put("data17", json.get("media$content/0/plfile$duration"));
        values.put("data9", json.get("media$content/0/plfile$url"));
        values.put("ad_hierarchy", json.get("cbc$adOrder"));

        return values;
    }
}
