/*
 * SQLite helper for lineup.db with LineupModel as its single table; BaseDatabase creates the table
 * on first open and rebuilds it on any version change.
 */
package ca.cyletra.android.data.db;

import android.content.Context;

import ca.cyletra.android.data.model.BaseModel;
import ca.cyletra.android.data.model.LineupModel;

public class LineupDatabase extends BaseDatabase {
    private static final String DATABASE_NAME = "lineup.db";

    /**
     * Raising this drops and recreates the lineup table on the next open.
     */
    private static final int DATABASE_VERSION = 1;

    public static final BaseModel[] MODELS = new BaseModel[]{
            new LineupModel()
    };

    public LineupDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public BaseModel[] dataModels() {
        return MODELS;
    }
}
