/*
 * A ContentProvider base that sends every query, insert, update and delete through a
 * SelectionBuilder that the subclass builds for the URI, on the subclass's SQLite helper. onCreate
 * only stores the helper, so the database is opened on the first read or write. Each write
 * notifies observers of the request URI. query registers its cursor for that same URI, so a cursor
 * from query is told when a later write goes through that URI.
 */
package ca.cyletra.android.data.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import ca.cyletra.android.utils.SelectionBuilder;

/**
 * A ContentProvider over one SQLite database. Subclasses register their paths on the shared
 * matcher (each under its own authority) and turn a matched URI into a SelectionBuilder.
 */
public abstract class BaseProvider extends ContentProvider {

    /**
     * Static, so one matcher holds the paths of every subclass loaded in the process.
     */
    protected static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    protected SQLiteOpenHelper mDbOpenHelper;

    protected abstract SQLiteOpenHelper sqLiteOpenHelper();

    protected abstract SelectionBuilder buildSelectionBuilder(Uri uri);

    protected abstract String type(Uri uri);

    @Override
    public boolean onCreate() {
        // Creating the helper does not open the database; getReadableDatabase or
        // getWritableDatabase opens it later, which keeps provider start-up light.
        mDbOpenHelper = sqLiteOpenHelper();
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return type(uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        final SQLiteDatabase db = mDbOpenHelper.getReadableDatabase();
        // buildSelectionBuilder is expected to return a builder for any URI that reaches here,
        // because its result is used directly.
        final Cursor cursor = buildSelectionBuilder(uri).where(selection, selectionArgs)
                .query(db, projection, sortOrder);
        // Ties the cursor to this URI, so a later notifyChange on it tells the cursor's observers
        // to reload.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        final SQLiteDatabase db = mDbOpenHelper.getWritableDatabase();
        // The builder's insert result is not used, and the request URI itself is returned rather
        // than a URI for the new row.
        buildSelectionBuilder(uri).insert(db, values);
        notifyChange(uri);
        return uri;
    }

    /**
     * All rows are written in one transaction.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        final SQLiteDatabase db = mDbOpenHelper.getWritableDatabase();
        final SelectionBuilder builder = buildSelectionBuilder(uri);
        // The single transaction makes the rows land together: if any insert throws,
        // endTransaction runs without setTransactionSuccessful and rolls every row back.
        db.beginTransaction();
        try {
            for (ContentValues cv : values) {
                builder.insert(db, cv);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // One notification is sent for the whole batch, only after the commit; an insert that
        // throws skips it.
        notifyChange(uri);
        // Returns the number of rows handed in, for example 3 for three ContentValues; an empty
        // array commits nothing but still notifies.
        return values.length;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final SQLiteDatabase db = mDbOpenHelper.getWritableDatabase();
        final int count = buildSelectionBuilder(uri).where(selection, selectionArgs).update(db, values);
        // Observers are notified even when count is 0, so they may reload after a write that
        // changed nothing.
        notifyChange(uri);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        final SQLiteDatabase db = mDbOpenHelper.getWritableDatabase();
        final int count = buildSelectionBuilder(uri).where(selection, selectionArgs).delete(db);
        notifyChange(uri);
        return count;
    }

    protected void notifyChange(Uri uri) {
        // A null observer means no observer is left out; every observer of the URI is told.
        getContext().getContentResolver().notifyChange(uri, null);
    }
}
