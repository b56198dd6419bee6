/*
 * Gives BaseModel the "tag" table name, with its column names and types taken from
 * TagContract.Tag.
 */
package ca.cyletra.android.data.model;

import ca.cyletra.android.data.contract.TagContract;

/**
 * Contains ContentProvider Table meta info for table "tag".
 */
public class TagModel extends BaseModel {

    @Override
    public String[] getTableColumns() {
        return TagContract.Tag.PROJ;
    }

    @Override
    public String[] getTableColumnTypes() {
        return TagContract.Tag.TYPE;
    }

    @Override
    public String getTableName() {
        // The name is a literal, separate from the contract.
        return "tag";
    }
}
