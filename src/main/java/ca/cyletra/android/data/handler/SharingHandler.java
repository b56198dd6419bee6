/*
 * Static factory that returns a new ContentValues holding the title, url and summary under the
 * three sharing column names; null arguments are stored as SQL NULL.
 */
package ca.cyletra.android.data.handler;

import android.content.ContentValues;

/**
 * The sharing columns of a provider row (see BaseContract.ProjBuilder.withSharing).
 */
public final class SharingHandler {

    private SharingHandler() {
    }

    public static ContentValues getSharingContentValues(String title, String summary, String url) {
        ContentValues values = new ContentValues();
        values.put("sh_title", title);
        values.put("sh_url", url);
        values.put("sh_summary", summary);
        return values;
    }
}
