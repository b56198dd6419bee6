package ca.cyletra.android.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds one table's WHERE clause from parts joined with AND, with their values as parameters,
 * and runs queries and writes with it.
 */
public class SelectionBuilder {

    private String table = null;
    private final StringBuilder selection = new StringBuilder();
    private final List<String> selectionArgs = new ArrayList<>();

    public SelectionBuilder reset() {
        table = null;
        selection.setLength(0);
        selectionArgs.clear();
        return this;
    }

    public SelectionBuilder table(String table) {
        this.table = table;
        return this;
    }

    /**
     * Adds a clause; each "?" in it takes the next of [args]. An empty clause adds nothing.
     */
    public SelectionBuilder where(String clause, String... args) {
        if (clause == null || clause.isEmpty()) {
            return this;
        }
        if (selection.length() > 0) {
            selection.append(" AND ");
        }
        selection.append('(').append(clause).append(')');
        if (args != null) {
            selectionArgs.addAll(Arrays.asList(args));
        }
        return this;
    }

    public String getSelection() {
        return selection.toString();
    }

    public String[] getSelectionArgs() {
        return selectionArgs.toArray(new String[0]);
    }

    private String requireTable() {
        if (table == null) {
            throw new IllegalStateException("Table not specified");
        }
        return table;
    }

    public Cursor query(SQLiteDatabase db) {
        return query(db, null, null);
    }

    public Cursor query(SQLiteDatabase db, String[] columns, String orderBy) {
        return query(db, columns, null, null, orderBy, null);
    }

    public Cursor query(SQLiteDatabase db, String[] columns, String groupBy, String having,
                        String orderBy, String limit) {
        return db.query(requireTable(), columns, getSelection(), getSelectionArgs(), groupBy, having,
                orderBy, limit);
    }

    public long insert(SQLiteDatabase db, ContentValues values) {
        return db.insert(requireTable(), null, values);
    }

    /**
     * Updates the selected rows; when none is selected, inserts the values as a new row.
     */
    public void insertOrUpdate(SQLiteDatabase db, ContentValues values) {
        if (update(db, values) == 0) {
            insert(db, values);
        }
    }

    public int update(SQLiteDatabase db, ContentValues values) {
        return db.update(requireTable(), values, getSelection(), getSelectionArgs());
    }

    public int delete(SQLiteDatabase db) {
        return db.delete(requireTable(), getSelection(), getSelectionArgs());
    }
}
