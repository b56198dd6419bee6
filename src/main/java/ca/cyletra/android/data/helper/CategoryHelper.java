package ca.cyletra.android.data.helper;

import kotlin.coroutines.Continuation;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;

import ca.cyletra.android.data.contract.CategoryContract;
import ca.cyletra.android.utils.Constants;
import ca.cyletra.android.utils.LogUtils;

import java.io.IOException;

/**
 * Update Category data based on user actions.
 */
public class CategoryHelper extends BaseHelper {
    private static final String TAG = CategoryHelper.class.getSimpleName();

    /**
     * Generate a Uri for the given identifier.
     *
     * @param id The identifier for the requested category
     *
     * @return A Uri which uniquely identifies a single Category Record
     */
    public static final Uri buildCategoryUri(String id) {
        return Constants.CONTENT_URI_CATEGORY.buildUpon().appendPath(id).build();
    }

    /**
     * Parse an identifier from a given Category uri.
     *
     * @param uri    The Uri to find the id in
     *
     * @return       The value at the uri id position.
     */
    public static final String getId(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    public CategoryHelper(Context context) {
        super(context);
    }


    @Override
    public Object processUpdate(Uri uri, Bundle updateBundle, Continuation<? super Boolean> $completion) throws IOException {
        // getInt returns 0 when the key is absent, which falls through to false. Codes 2 and 3 are
        // accepted but change nothing.
        final int action = updateBundle.getInt("key_crud_action");
        switch (action) {
            case 1:
                return create(uri, updateBundle);
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return delete(uri, updateBundle);
        }

        return false;
    }

    private boolean create(Uri uri, Bundle updateBundle) {
        ContentResolver cr = mContext.getContentResolver();
        Uri dataUri = CategoryContract.Category.buildCategoryIdUri(getId(uri));
        LogUtils.LOGI(TAG, "dataUri: " + dataUri.toString());
        Cursor cursor = cr.query(dataUri, CategoryContract.Category.PROJ, null, null, null);
        // A count of exactly one means the category is only in its source set. It is copied into
        // "my_cats" by rewriting data4 and dropping _ID, so the provider assigns a new row id. A
        // count of 0, or more than 2, returns false.
        if (cursor != null && cursor.getCount() == 1) {
            cursor.moveToFirst();
            ContentValues cv = new ContentValues();
            DatabaseUtils.cursorRowToContentValues(cursor, cv);
            cursor.close();
            cv.put("data4", "my_cats");
            cv.remove(BaseColumns._ID);
            LogUtils.LOGI(TAG, cv.toString());
            dataUri = CategoryContract.Category.buildCategorySetUri("my_cats");
            // The insert result is not checked; true is returned once the copy has been attempted.
            cr.insert(dataUri, cv);
            return true;
        }
        else if (cursor != null && cursor.getCount() == 2) {
            // already exists in My Cats card
            cursor.close();
            return true;
        }

        if (cursor != null) {
            cursor.close();
        }
        return false;
    }

    private boolean delete(Uri uri, Bundle updateBundle) {
        ContentResolver cr = mContext.getContentResolver();
        // Delete addresses a row id (buildRowIdUri), whereas create looks up by category id, so
        // callers must pass different ids for the two actions.
        Uri dataUri = CategoryContract.Category.buildRowIdUri(getId(uri));
        int numDeleted = cr.delete(dataUri, null, null);
        if (numDeleted > 0) {
            // Notify listeners of database change.
            Uri categorySetUri = CategoryContract.Category.buildCategorySetUri("my_cats");
            cr.notifyChange(categorySetUri, null);
            return true;
        }
        return false;
    }

}
