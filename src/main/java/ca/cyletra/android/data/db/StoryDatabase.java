/*
 * SQLite helper for story.db with StoryModel as its single table; BaseDatabase creates the table
 * on first open and rebuilds it on any version change.
 */
package ca.cyletra.android.data.db;

import android.content.Context;

import ca.cyletra.android.data.model.BaseModel;
import ca.cyletra.android.data.model.StoryModel;

public class StoryDatabase extends BaseDatabase {
    private static final String DATABASE_NAME = "story.db";

    /**
     * Raising this drops and recreates the story table on the next open.
     */
    private static final int DATABASE_VERSION = 1;

    public static final BaseModel[] MODELS = new BaseModel[]{
            new StoryModel()
    };

    public StoryDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public BaseModel[] dataModels() {
        return MODELS;
    }
}
