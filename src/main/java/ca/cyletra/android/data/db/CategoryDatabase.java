/*
 * SQLite helper for the category database file, holding the category and region models and
 * migrating older files to version 3. The order of the MODELS array matters: index 0 is the
 * CategoryModel and index 1 the RegionModel. onUpgrade picks tables by those indexes, so
 * reordering the array changes which table each migration touches.
 */
package ca.cyletra.android.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import ca.cyletra.android.data.model.BaseModel;
import ca.cyletra.android.data.model.CategoryModel;
import ca.cyletra.android.data.model.RegionModel;
import ca.cyletra.android.utils.DbUtils;

public class CategoryDatabase extends BaseDatabase {
    private static final String DATABASE_NAME = "category.db";

    private static final int DATABASE_VERSION = 3;

    public static final BaseModel[] MODELS = new BaseModel[]{
            new CategoryModel(),
            new RegionModel()
    };

    public CategoryDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public BaseModel[] dataModels() {
        return MODELS;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The path depends only on oldVersion. From 1, both steps run: columns are added, then the
        // category table is rebuilt. From 2, only the rebuild runs. Any other value goes to the
        // base class.
        switch (oldVersion) {
            case 1: {
                db.execSQL("ALTER TABLE " + MODELS[0].getTableName() + " ADD COLUMN tr_last_updated TEXT");
                db.execSQL("ALTER TABLE " + MODELS[0].getTableName() + " ADD COLUMN tr_pub_date TEXT");
                db.execSQL("ALTER TABLE " + MODELS[0].getTableName() + " ADD COLUMN tr_keywords TEXT");
                db.execSQL("ALTER TABLE " + MODELS[0].getTableName() + " ADD COLUMN tr_authors TEXT");

                // A version 1 file may lack the region table. In that case the table is created
                // whole from its current schema instead of being altered.
                if (DbUtils.tableExists(db, MODELS[1].getTableName())) {
                    db.execSQL("ALTER TABLE " + MODELS[1].getTableName() + " ADD COLUMN tr_last_updated TEXT");
                    db.execSQL("ALTER TABLE " + MODELS[1].getTableName() + " ADD COLUMN tr_pub_date TEXT");
                    db.execSQL("ALTER TABLE " + MODELS[1].getTableName() + " ADD COLUMN tr_keywords TEXT");
                    db.execSQL("ALTER TABLE " + MODELS[1].getTableName() + " ADD COLUMN tr_authors TEXT");
                } else {
                    db.execSQL(getCreateTableString(MODELS[1]));
                }
            }
            // falls through: version 1 also gets the version 2 upgrade
            case 2: {
                // Dropping and recreating the table discards every existing category row, so the
                // table starts empty after this upgrade and must be refilled.
                db.execSQL("DROP TABLE IF EXISTS " + MODELS[0].getTableName());
                db.execSQL(getCreateTableString(MODELS[0]));
                break;
            }
            default: {
                super.onUpgrade(db, oldVersion, newVersion);
                break;
            }
        }
    }
}
