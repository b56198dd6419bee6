/*
 * Static factory that puts twelve tracking arguments under the tracking column names by position
 * and returns them as a new ContentValues.
 */
package ca.cyletra.android.data.handler;

import android.content.ContentValues;

import ca.cyletra.android.data.contract.BaseContract;

/**
 * The tracking columns of a provider row (see BaseContract.ProjBuilder.withTracking); the values
 * come in the order of BaseContract.TRACKING_COLUMNS.
 */
public final class TrackingHandler {

    private TrackingHandler() {
    }

    public static ContentValues getTrackingContentValues(String contentArea, String contentType,
            String contentId, String subsection1, String subsection2, String subsection3,
            String pageType, String url, String keywords, String pubDate, String lastUpdated,
            String authors) {
        // The array order must match TRACKING_COLUMNS; reordering either one writes values under
        // the wrong column names without any error.
        String[] trackingValues = {contentArea, contentType, contentId, subsection1, subsection2,
                subsection3, pageType, url, keywords, pubDate, lastUpdated, authors};
        ContentValues values = new ContentValues();
        // Runs over all twelve values, so TRACKING_COLUMNS needs at least twelve entries or this
        // throws ArrayIndexOutOfBoundsException; extra column names are left unset.
        for (int i = 0; i < trackingValues.length; i++) {
            values.put(BaseContract.TRACKING_COLUMNS[i], trackingValues[i]);
        }
        return values;
    }
}
