/*
 * Handles create, delete and cache-clear requests for lineup item rows through the content
 * resolver. processUpdate reads an integer action from the bundle and dispatches to one private
 * method: 1 copies an item's row into a new row whose lineup id is "saved" and sets the original's
 * offline flag, 4 deletes that saved row and clears the flag, and 5 deletes every lineup row
 * outside the saved lineup. The item id is always taken from the second path segment of the
 * request URI, and the saved copy is found again later through the source id passed in the bundle.
 * When a story-type item is saved, create also hands a story data URI to the DataFetcher together
 * with the caller's continuation.
 */
package ca.cyletra.android.data.helper;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;

import ca.cyletra.android.data.contract.LineupContract;
import ca.cyletra.android.data.service.DataFetcher;
import ca.cyletra.android.utils.LogUtils;

import java.io.IOException;

import kotlin.coroutines.Continuation;

/**
 * ItemHelper creates, deletes and updates saved lineup item entries.
 */
@Deprecated
public class ItemHelper extends BaseHelper {

    private static final String TAG = ItemHelper.class.getSimpleName();

    /**
     * Supplied by the constructor and used only when a story item is saved, to start fetching that
     * story's data.
     */
    private final DataFetcher dataFetcher;

    /**
     * Returns the second path segment, so a URI whose path is "/lineup/42" yields "42"; a URI with
     * fewer than two segments throws IndexOutOfBoundsException.
     */
    public static String getId(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    /**
     * Constructor
     * @param context the application context
     */
    public ItemHelper(Context context, DataFetcher fetcher) {
        super(context);
        dataFetcher = fetcher;
    }

    @Override
    public Object processUpdate(Uri uri, Bundle data, Continuation<? super Boolean> callback) throws IOException {
        // Stays false for a null bundle or any action other than 1, 4 or 5, in which case the
        // database is not touched.
        boolean wasProcessed = false;
        if (data != null) {
            int action = data.getInt("key_crud_action");
            switch (action) {
                case 1:
                    wasProcessed = create(uri, data, callback);
                    break;
                case 4:
                    wasProcessed = delete(uri, data);
                    break;
                case 5:
                    wasProcessed = safeCacheClear();
                    break;

            }
        }
        return wasProcessed;
    }

    //Mark it as saved and offline + add an entry into the Saved Content table
    private boolean create(Uri uri, Bundle data, Continuation<? super Boolean> callback) {
        boolean isCreated = false;
        ContentResolver cr = mContext.getContentResolver();

        // URI of the existing item row that is read here and flagged offline further down.
        Uri dataUri = LineupContract.Lineup.buildLineupItemUri(getId(uri));
        LogUtils.LOGI(TAG, "dataUri: " + dataUri.toString());
        Cursor cursor = cr.query(dataUri, LineupContract.Lineup.PROJ, null, null, null);

        // A null or empty cursor leaves isCreated false; the cursor is still closed at the end of
        // the method.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int offlineCol = cursor.getColumnIndexOrThrow("offline");
            // Any non-zero value counts as offline, so an item that is already saved is skipped
            // and a repeated create returns false instead of inserting a duplicate.
            boolean isOffline = cursor.getInt(offlineCol) != 0;

            if (!isOffline) {
                //Create the row
                ContentValues cvValues = new ContentValues();

                // Copies every column of the projection into the new row.
                DatabaseUtils.cursorRowToContentValues(cursor, cvValues);
                //Remove, as the new row cannot have the same _id
                cvValues.remove("_id");
                // The "saved" lineup id and the source id in data3 are what delete and
                // safeCacheClear later match on, so both must be set here.
                cvValues.put("data1", "saved");
                cvValues.put("data3", data.getString("key_source_id"));
                cvValues.put("offline", 1);

                LogUtils.LOGI(TAG, cvValues.toString());

                //Insert into Saved Feed
                cr.insert(LineupContract.Lineup.CONTENT_URI, cvValues);

                //Update the current row
                ContentValues archiveValues = new ContentValues();
                // Flagging the original row is what makes a later create on the same item a no-op.
                archiveValues.put("offline", 1);

                cr.update(dataUri, archiveValues, null, null);
                // Notifies on the whole lineup URI so observers of every lineup, including the
                // saved one, reload.
                cr.notifyChange(LineupContract.Lineup.CONTENT_URI, null);

                Uri contentUri;
                int typeCol = cursor.getColumnIndexOrThrow("data4");
                String baseType = cursor.getString(typeCol);
                // Only items whose data4 is "story" trigger a fetch; other types are still saved
                // and reported as created.
                if ((baseType != null) && (baseType).equals("story")) {
                    int sourceIdCol = cursor.getColumnIndexOrThrow("data6");
                    String id = cursor.getString(sourceIdCol);
                    contentUri = PolopolyHelper.buildDataUri("story", id);

                    Bundle bundle = new Bundle();
                    bundle.putString("key_data_uri", contentUri.toString());
                    // The fetch runs with the caller's continuation; its outcome does not change
                    // the value returned here.
                    dataFetcher.handleBundle(bundle, callback);
                }
                isCreated = true;
            }
        }

        if (cursor != null) {
            cursor.close();
        }
        return isCreated;
    }

    //Remove it from the Saved Feed + clear the offline flag of the original item
    private boolean delete(Uri uri, Bundle data) {
        boolean isDeleted = false;
        ContentResolver cr = mContext.getContentResolver();
        // The source id must be the same one passed to create, because create stored it in data3
        // of the saved row.
        Uri deleteFromSaved = LineupContract.Lineup.buildLineupIdItemIdUri("saved", data.getString("key_source_id"));
        Uri dataUri = LineupContract.Lineup.buildLineupItemUri(getId(uri));
        int rows = cr.delete(deleteFromSaved, null, null);
        // When no saved row was deleted, the original item keeps its offline flag and false is
        // returned.
        if (rows > 0) {
            ContentValues archiveValues = new ContentValues();
            archiveValues.put("offline", 0);
            cr.update(dataUri, archiveValues, null, null);
            cr.notifyChange(LineupContract.Lineup.CONTENT_URI, null);
            isDeleted = true;
        }

        return isDeleted;
    }

    //Delete lineup rows that are not part of the Saved Feed
    private boolean safeCacheClear() {
        // Deletes all rows whose lineup id is not "saved" and returns true whatever the count.
        int rows = mContext.getContentResolver().delete(LineupContract.Lineup.buildLineupIdNotUri("saved"), null, null);
        LogUtils.LOGI(TAG, "safeCacheClear() rows:" + rows);

        return true;
    }

    /**
     * Every column of every row in the saved lineup; the caller owns and must close the cursor,
     * which may be null.
     */
    public Cursor querySavedItems() {
        return mContext.getContentResolver().query(LineupContract.Lineup.buildLineupUri("saved"), null, null, null, null);
    }
}
