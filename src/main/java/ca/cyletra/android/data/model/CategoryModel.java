/*
 * Gives BaseModel the "category" table name, with its column names and types taken from
 * CategoryContract.Category.
 */
package ca.cyletra.android.data.model;

import ca.cyletra.android.data.contract.CategoryContract;

/**
 * Contains ContentProvider Table meta info for table "category".
 */
public class CategoryModel extends BaseModel {

    @Override
    public String[] getTableColumns() {
        return CategoryContract.Category.PROJ;
    }

    @Override
    public String[] getTableColumnTypes() {
        return CategoryContract.Category.TYPE;
    }

    @Override
    public String getTableName() {
        // The table name is a literal here, not read from the contract.
        return "category";
    }
}
