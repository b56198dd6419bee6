/*
 * Maps content URIs for the category and region tables to SQL selections on top of BaseProvider,
 * which supplies the URI matcher, the open helper and the default query path. The static block
 * registers six path patterns under one authority, and buildSelectionBuilder turns each matched
 * code into a table plus a where clause, throwing for anything unmatched. query intercepts only
 * the two-set pattern and builds its own result: every row of set A, followed by the rows of set B
 * whose data1 value is not already in set A.
 */
package ca.cyletra.android.data.provider;

import android.database.Cursor;
import android.database.MergeCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import ca.cyletra.android.data.contract.CategoryContract;
import ca.cyletra.android.data.db.CategoryDatabase;
import ca.cyletra.android.utils.SelectionBuilder;

public class CategoryProvider extends BaseProvider {
    private static final String TAG = CategoryProvider.class.getSimpleName();

    /**
     * Match codes returned by sUriMatcher; each pairs with one path in the static block and one
     * branch in buildSelectionBuilder or query.
     */
    private static final int CATEGORIES = 100;
    private static final int ROW_ID = 105;
    private static final int CATEGORY_ID = 110;
    private static final int CATEGORY_SET_ID = 120;
    private static final int CATEGORY_SET_ID_A_AND_B_NOT_A = 125;
    private static final int REGIONS = 130;

    static {
        // A "*" matches exactly one path segment, so category/cat_id/42 resolves to CATEGORY_ID
        // with "42" as the id.
        sUriMatcher.addURI("ca.cyletra.mobile.android.cbcnewsandroidwebview.provider.category", "category", CATEGORIES);
        sUriMatcher.addURI("ca.cyletra.mobile.android.cbcnewsandroidwebview.provider.category", "category/row_id/*", ROW_ID);
        sUriMatcher.addURI("ca.cyletra.mobile.android.cbcnewsandroidwebview.provider.category", "category/cat_id/*", CATEGORY_ID);
        sUriMatcher.addURI("ca.cyletra.mobile.android.cbcnewsandroidwebview.provider.category", "category/set/*", CATEGORY_SET_ID);
        // The two wildcard segments carry the set A id and then the set B id, read back by
        // getCategorySetA and getCategorySetB.
        sUriMatcher.addURI("ca.cyletra.mobile.android.cbcnewsandroidwebview.provider.category", "category/setAAndBNotA/*/*", CATEGORY_SET_ID_A_AND_B_NOT_A);
        sUriMatcher.addURI("ca.cyletra.mobile.android.cbcnewsandroidwebview.provider.category", "region", REGIONS);
    }

    @Override
    protected SQLiteOpenHelper sqLiteOpenHelper() {
        return new CategoryDatabase(getContext());
    }

    /**
     * Handle query, but not using the query builder in the base class
     * for categories with set ID A and B not A. This requires a custom query.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        // Only this match code bypasses super; in this branch projection, selection, selectionArgs
        // and sortOrder are not applied.
        if (sUriMatcher.match(uri) == CATEGORY_SET_ID_A_AND_B_NOT_A) {

            SQLiteDatabase database = mDbOpenHelper.getReadableDatabase();
            SelectionBuilder builder = new SelectionBuilder();

            String setIdA = CategoryContract.Category.getCategorySetA(uri);
            String setIdB = CategoryContract.Category.getCategorySetB(uri);

            Cursor cursorA = builder.table("category")
                    .where("data4=?", setIdA)
                    .query(database);

            String selectionString = "";

            // Joins set A's data1 values into a parenthesised list, e.g. rows 12 and 15 give
            // "(12,15)". A single row gives "(12)" because i is both 0 and count - 1. Zero rows
            // leave the string empty.
            if (cursorA != null) {
                int count = cursorA.getCount();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < count; i++) {
                    cursorA.moveToPosition(i);

                    if (i == 0) {
                        sb.append("(");
                    }

                    int colIdx = cursorA.getColumnIndex("data1");
                    sb.append(cursorA.getString(colIdx));

                    if (i < count - 1) {
                        sb.append(",");
                    } else if (i == count - 1) {
                        sb.append(")");
                    }
                }
                selectionString = sb.toString();
            }

            // Reset so the set B query does not also carry set A's table and data4 clause.
            builder.reset();
            builder.table("category").where("data4=?", setIdB);

            // With an empty set A nothing is excluded, so every set B row is returned.
            if (!selectionString.equals("")) {
                builder.where("data1 NOT IN " + selectionString);
            }

            Cursor cursorBNotA = builder.query(database);

            // Rows come back in order, set A first, then the set B rows left after the exclusion.
            MergeCursor mergeCursor = new MergeCursor(new Cursor[]{cursorA, cursorBNotA});

            // Change notifications for the requesting URI are registered on the set A cursor.
            cursorA.setNotificationUri(getContext().getContentResolver(), uri);

            return mergeCursor;
        } else {
            return super.query(uri, projection, selection, selectionArgs, sortOrder);
        }
    }

    /**
     * The two-set code has no case here, so any call to this method with that URI reaches the
     * default branch and throws.
     */
    @Override
    protected SelectionBuilder buildSelectionBuilder(Uri uri) {
        SelectionBuilder builder = new SelectionBuilder();
        int match = sUriMatcher.match(uri);
        switch (match) {
            case CATEGORIES:
                return builder.table("category");
            case CATEGORY_ID: {
                String id = CategoryContract.Category.getIdForCategory(uri);
                return builder.table("category")
                        .where("data1=?", id);
            }
            case CATEGORY_SET_ID: {
                String set = CategoryContract.Category.getIdForCategorySet(uri);
                return builder.table("category")
                        .where("data4=?", set);
            }
            case ROW_ID: {
                String rowId = CategoryContract.Category.getIdForRow(uri);
                return builder.table("category")
                        .where("_id=?", rowId);
            }
            case REGIONS: {
                return builder.table("region");
            }
            default: {
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }
    }

    /**
     * Every URI reports the same directory MIME type, including single-row and region URIs.
     */
    @Override
    protected String type(Uri uri) {
        return "vnd.android.cursor.dir/vnd.ca.cbc.mobile.android.cbcnewsandroidwebview.provider.category.category";
    }
}
