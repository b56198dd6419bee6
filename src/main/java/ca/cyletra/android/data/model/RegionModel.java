/*
 * Gives BaseModel the "region" table name. Its columns and types come from the Region entry of
 * CategoryContract, not from a contract of its own.
 */
package ca.cyletra.android.data.model;

import ca.cyletra.android.data.contract.CategoryContract;

/**
 * Contains ContentProvider Table meta info for table "region".
 */
public class RegionModel extends BaseModel {

    @Override
    public String[] getTableColumns() {
        return CategoryContract.Region.PROJ;
    }

    @Override
    public String[] getTableColumnTypes() {
        return CategoryContract.Region.TYPE;
    }

    @Override
    public String getTableName() {
        return "region";
    }

}
