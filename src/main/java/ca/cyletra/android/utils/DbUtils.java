package ca.cyletra.android.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 *	Class	DbUtils
 *  Description Utility class for database specific convenience functions
 */
public final class DbUtils {
    /**
     * Constructor
     */
    private DbUtils(){

    }


    /**
     * Description		tableExists	(SQLiteDatabase db, String tableName)
     *
     * @param	db	Database object
     * @param	tableName	name of the table, whose existence has to be checked
     * @return  if the table exists in db
     */
    public static boolean tableExists(SQLiteDatabase db, String tableName){
        boolean tableExists = false;
        String[] selectionArgs = new String[] {tableName};
        // The table name is bound as a query argument. Any sqlite_master row whose tbl_name
        // matches counts, including a view of that name.
        Cursor cursor = db.rawQuery("SELECT DISTINCT tbl_name FROM sqlite_master WHERE tbl_name = ?", selectionArgs);
        // If the query yields no cursor, the result stays false.
        if (cursor != null){
            tableExists = cursor.getCount() > 0;
            cursor.close();
        }
        return tableExists;
    }
}
