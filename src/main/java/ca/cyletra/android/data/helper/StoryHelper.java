package ca.cyletra.android.data.helper;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import ca.cyletra.android.data.contract.LineupContract;
import ca.cyletra.android.data.contract.StoryContract;
import ca.cyletra.android.utils.Constants;
import ca.cyletra.android.utils.LogUtils;

import java.io.IOException;

import kotlin.coroutines.Continuation;

/**
 * StoryHelper class that handles saving and un-saving of stories in the Lineup.
 * Source/Destination: Database.
 */
public class StoryHelper extends BaseHelper {

    private static final String TAG = StoryHelper.class.getSimpleName();

    /**
     * Appends the id as a single path segment of the helper's content URI.
     */
    public static Uri buildStoryUri(String id) {
        return Constants.CONTENT_URI_STORYHELPER.buildUpon().appendPath(id).build();
    }

    /**
     * Returns the second path segment, so the URI needs at least two segments or this throws.
     */
    public static String getId(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    /**
     * Constructor
     * @param context the application context
     */
    public StoryHelper(Context context) {
        super(context);
    }

    @Override
    public Object processUpdate(Uri uri, Bundle data, Continuation<? super Boolean> callback) throws IOException {
        // data must be non-null, because it is dereferenced without a check.
        int action = data.getInt("key_crud_action");
        switch (action) {
            case 1:
                return create(uri, data);
            case 4:
                return delete(uri, data);
            case 5:
                return safeCacheClear();
        }
        // An unknown action, including 0 for a missing key, returns false.
        return false;
    }

    //Mark it as saved and offline + add an entry into the Saved Content table
    private boolean create(Uri uri, Bundle data) {
        LogUtils.LOGI(TAG, "create(...) uri= " + uri.toString() + " extras= " + data.toString());
        ContentResolver cr = mContext.getContentResolver();

        String id = getId(uri);
        Uri storyUri = StoryContract.Story.buildStoryUri(id);

        // The story comes back as one row per attribute: data2 holds the attribute name and data3
        // its value.
        Cursor checkForData = cr.query(storyUri,
                new String[]{
                        "_id",
                        "data2",
                        "data3",
                        "sh_title",
                        "sh_url",
                        "sh_summary"
                }, null, null, null);

        if (checkForData != null) {
            // Get Headline and LastUpdate
            if (checkForData.getCount() > 0) {
                ContentValues cvValues = new ContentValues();
                int attribute = checkForData.getColumnIndex("data2");
                int value = checkForData.getColumnIndex("data3");
                String attName;
                String attValue;
        
                // moveToNext starts from before the first row, so each row is visited exactly
                // once.
                while (checkForData.moveToNext()) {
                    // The sh_ columns are taken from the first row only.
                    if (checkForData.isFirst()) {
                        cvValues.put("sh_title",
                                checkForData.getString(
                                        checkForData.getColumnIndexOrThrow("sh_title")));
                        cvValues.put("sh_url",
                                checkForData.getString(
                                        checkForData.getColumnIndexOrThrow("sh_url")));
                        cvValues.put("sh_summary",
                                checkForData.getString(
                                        checkForData.getColumnIndexOrThrow("sh_summary")));
                    }
        
                    attName = checkForData.getString(attribute);
                    attValue = checkForData.getString(value);
                    // Only the "headline" and "lastupdate" attributes are kept. If a name repeats,
                    // the later value replaces the earlier one.
                    if (attName != null) {
                        if (attName.equals("headline")) {
                            cvValues.put("data7", attValue);
                        } else if (attName.equals("lastupdate")) {
                            cvValues.put("data14", attValue);
                        }
                    }
                }

                // The story id goes in both data3 and data6. delete finds the saved row again by
                // this source id.
                cvValues.put("data3", id);
                cvValues.put("data5", "Polopoly");
                cvValues.put("data6", id);
                cvValues.put("data4", "story");
                cvValues.put("offline", 1);
                cvValues.put("data1", "saved");
                // Inserted without checking for an earlier saved row, so calling create again adds
                // another one.
                cr.insert(LineupContract.Lineup.CONTENT_URI, cvValues);

                ContentValues storyValues = new ContentValues();
                storyValues.put("offline", 1);
                int rowsUpdated = cr.update(storyUri, storyValues, null, null);
                LogUtils.LOGI(TAG, "rows updated = " + rowsUpdated);
                checkForData.close();
                return true;
            }
            checkForData.close();
        }
        return false;
    }

    //Remove it from the Saved Feed + clear the offline flag of the story and its lineup entries
    private boolean delete(Uri uri, Bundle data) {
        ContentResolver cr = mContext.getContentResolver();

        String id = getId(uri);
        Uri stUri = StoryContract.Story.buildStoryUri(id);
        //Update the Story to no longer be Offline
        ContentValues stValues = new ContentValues();
        stValues.put("offline", 0);
        // The story's offline flag is cleared even when no saved row exists and the method returns
        // false.
        cr.update(stUri, stValues, null, null);

        // Remove it from the Saved Feed
        Uri lineupUri = LineupContract.Lineup.buildLineupIdSourceIdUri("saved", id);
        int rows = cr.delete(lineupUri, null, null);

        // Lineup entries for this story have their offline flag reset only when a saved row was
        // actually removed.
        if (rows > 0) {
            Uri lineupSourceUri = LineupContract.Lineup.buildLineupSourceUri(id);
            ContentValues cvValues = new ContentValues();
            cvValues.put("offline", 0);
            cr.update(lineupSourceUri, cvValues, null, null);
            cr.notifyChange(LineupContract.Lineup.CONTENT_URI, null);
            return true;
        }
        return false;
    }

    //Delete stories that are not saved
    private boolean safeCacheClear() {
        // Returns true whatever the number of deleted rows, including zero.
        int rows = mContext.getContentResolver().delete(
                StoryContract.Story.buildStoriesNotSavedUri(), null, null);
        LogUtils.LOGI(TAG, "safeCacheClear() rows:" + rows);

        return true;
    }

    /**
     * Change the ``offline`` value of a story.
     * This function doesn't invoke safeCacheClear() so the method invoking it should do so
     * if need be.
     * @param storyid the ID of the story to save/un-save.
     * @param saved if ``true`` the story is marked offline, otherwise it is not.
     * @return an int indicating the number of lines updated -- should be 1 if all went well
     */
    public int updateOfflineState(String storyid, boolean saved) {
        // Changes only the story row. It leaves lineup entries and the saved feed alone.
        ContentResolver cr = mContext.getContentResolver();
        Uri stUri = StoryContract.Story.buildStoryUri(storyid);
        ContentValues stValues = new ContentValues();
        stValues.put("offline", saved ? 1 : 0);
        return cr.update(stUri, stValues, null, null);
    }

    /**
     * Queries the saved stories.
     * @return a cursor with the saved stories.
     */
    public Cursor queryOfflineStories() {
        // The caller owns the returned cursor and must close it.
        return mContext.getContentResolver().query(
                StoryContract.Story.buildStoriesSavedUri(), null, null, null, null);
    }

}
