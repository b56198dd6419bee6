package ca.cyletra.android.data.handler;

import android.content.ContentValues;

/**
 * The tracking columns of a provider row (see BaseContract.ProjBuilder.withTracking).
 */
public final class TrackingHandler {

    private TrackingHandler() {
    }

    public static ContentValues getTrackingContentValues(String contentArea, String contentType,
            String contentId, String subsection1, String subsection2, String subsection3,
            String pageType, String url, String keywords, String pubDate, String lastUpdated,
            String authors) {
        ContentValues values = new ContentValues();
        values.put("tr_content_area", contentArea);
        values.put("tr_content_type", contentType);
        values.put("tr_content_id", contentId);
        values.put("tr_subsection1", subsection1);
        values.put("tr_subsection2", subsection2);
        values.put("tr_subsection3", subsection3);
        values.put("tr_page_type", pageType);
        values.put("tr_url", url);
        values.put("tr_keywords", keywords);
        values.put("tr_pub_date", pubDate);
        values.put("tr_last_updated", lastUpdated);
        values.put("tr_authors", authors);
        return values;
    }
}
