/*
 * Base for the hand-written SQLite helpers: a subclass lists its table models, and this class
 * builds one CREATE TABLE statement from each model's name, columns and types. SQLiteOpenHelper
 * compares the version given to the constructor with the one stored in the file. It calls onCreate
 * for a new file and onUpgrade when the version changed. onUpgrade drops every listed table, so
 * all stored rows are lost.
 */
package ca.cyletra.android.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ca.cyletra.android.data.model.BaseModel;

/**
 * A SQLite database whose tables are described by its data models.
 */
public abstract class BaseDatabase extends SQLiteOpenHelper {

    public BaseDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Called on each create and upgrade; tables are created and dropped in the array's order.
     */
    public abstract BaseModel[] dataModels();

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (BaseModel model : dataModels()) {
            db.execSQL(getCreateTableString(model));
        }
    }

    /**
     * Versions without their own step drop the tables and create them again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (BaseModel model : dataModels()) {
            db.execSQL("DROP TABLE IF EXISTS " + model.getTableName());
        }
        onCreate(db);
    }

    protected String getCreateTableString(BaseModel model) {
        // Columns and types are paired by index, so types needs at least as many entries as
        // columns, or the loop throws ArrayIndexOutOfBoundsException.
        String[] columns = model.getTableColumns();
        String[] types = model.getTableColumnTypes();
        StringBuilder builder = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(model.getTableName()).append(" (");
        // For table t with columns {id, title} and types {INTEGER PRIMARY KEY, TEXT}, this builds
        // "CREATE TABLE IF NOT EXISTS t (id INTEGER PRIMARY KEY, title TEXT)".
        for (int i = 0; i < columns.length; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(columns[i]).append(' ').append(types[i]);
        }
        return builder.append(")").toString();
    }
}
