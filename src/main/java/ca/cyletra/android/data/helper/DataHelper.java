/*
 * Runs one of two offline-data actions, chosen by the integer "key_action" in the update bundle.
 * Action 1 deletes the saved lineup rows and every story row, then notifies lineup observers.
 * Action 2 looks for the legacy news.db and, if it is present, checks whether its offline lineup
 * still has rows, only logging the outcome. Any other value returns false.
 */
package ca.cyletra.android.data.helper;

import kotlin.coroutines.Continuation;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;

import ca.cyletra.android.data.contract.LineupContract;
import ca.cyletra.android.data.contract.StoryContract;
import ca.cyletra.android.utils.LogUtils;
import ca.cyletra.android.utils.MigrateUtils;

import java.io.IOException;

/**
 * Clear or migrate offline data based on user actions.
 */
public class DataHelper extends BaseHelper {
    private static final String TAG = DataHelper.class.getSimpleName();

    public DataHelper(Context context) {
        super(context);
    }


    @Override
    public Object processUpdate(Uri uri, Bundle updateBundle, Continuation<? super Boolean> $completion) throws IOException {
        // getInt returns 0 when the key is missing, which matches no case and so yields false.
        final int action = updateBundle.getInt("key_action");
        switch (action) {
            case 1 :
                return clearOffline();
            case 2 :
                return migrateOfflineData();
        }

        return false;
    }

    private boolean clearOffline() {
        ContentResolver cr = mContext.getContentResolver();
        // Only lineup rows under the "saved" lineup Uri are removed, but the next delete clears
        // the whole story table.
        int rows = cr.delete(LineupContract.Lineup.buildLineupUri("saved"),
                null, null);
        LogUtils.LOGI(TAG, "Deleted " + rows + " rows from Lineup table");
        rows = cr.delete(StoryContract.Story.CONTENT_URI, null, null);
        LogUtils.LOGI(TAG, "Deleted " + rows + " rows from Story table");
        // A single notification on the lineup root Uri, sent after both deletes, so observers
        // re-query once.
        cr.notifyChange(LineupContract.Lineup.CONTENT_URI, null);
        // Returns true even when both deletes removed zero rows.
        return true;
    }

    private boolean migrateOfflineData() {
        // check to see if data needs migrating
        if (!mContext.getApplicationContext().getDatabasePath("news.db").exists()) {
            LogUtils.LOGI(TAG, "news.db Not Found");
        }
        else {
            LogUtils.LOGI(TAG, "news.db Found");
            ContentResolver cr = mContext.getContentResolver();
            // Only _ID is projected because the row count is all that is checked.
            Cursor cursor = cr.query(MigrateUtils.buildLegacyNewsOfflineLineupUri(), new String[] {BaseColumns._ID},
                    null, null, null);

            // A null cursor is treated the same as an empty one, that is, as migrated.
            if (cursor == null || cursor.getCount() == 0) {
                LogUtils.LOGW(TAG, "Story/Lineup data migrated. Remove weather dependency on news.db to complete full migration!");
            }
            else {
                // migration failed - the legacy offline lineup still has rows
                LogUtils.LOGI(TAG, "news.db migration failed, maybe prompt user to restart app and restart migration cycle?");
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        // True on every path, so the result says the action ran, not that migration succeeded.
        return true;
    }
}
