/*
 * SQLite helper for the tag database file with a single TagModel. It migrates version 2 files to
 * version 3 and passes any other old version to the base class.
 */
package ca.cyletra.android.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import ca.cyletra.android.data.model.BaseModel;
import ca.cyletra.android.data.model.TagModel;

public class TagDatabase extends BaseDatabase {
    private static final String DATABASE_NAME = "tag.db";

    private static final int DATABASE_VERSION = 3;

    public static final BaseModel[] MODELS = new BaseModel[]{
            new TagModel()
    };

    public TagDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public BaseModel[] dataModels() {
        return MODELS;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            // Only a version 2 file is altered here; a version 1 file goes to the base onUpgrade.
            // ADD COLUMN keeps existing rows, with data6 NULL for them.
            case 2: {
                // Version 2 tables lack the data6 (item type) column.
                db.execSQL("ALTER TABLE " + MODELS[0].getTableName() + " ADD COLUMN data6 TEXT");
                break;
            }
            default: {
                super.onUpgrade(db, oldVersion, newVersion);
                break;
            }
        }
    }
}
