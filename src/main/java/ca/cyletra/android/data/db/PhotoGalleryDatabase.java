/*
 * SQLite helper for photogallery.db with PhotoGalleryModel as its single table; BaseDatabase
 * creates the table on first open and rebuilds it on any version change.
 */
package ca.cyletra.android.data.db;

import android.content.Context;

import ca.cyletra.android.data.model.BaseModel;
import ca.cyletra.android.data.model.PhotoGalleryModel;

public class PhotoGalleryDatabase extends BaseDatabase {
    private static final String DATABASE_NAME = "photogallery.db";

    private static final int DATABASE_VERSION = 1;

    /**
     * Static, so every instance shares it, and dataModels returns this same array on each call.
     */
    public static final BaseModel[] MODELS = new BaseModel[]{
            new PhotoGalleryModel()
    };

    public PhotoGalleryDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public BaseModel[] dataModels() {
        return MODELS;
    }
}
