package ca.cyletra.android.data.model;

/**
 * Table description of one SQLite table: its name and its columns with their SQL types, in the
 * same order.
 */
public abstract class BaseModel {

    public abstract String getTableName();

    public abstract String[] getTableColumns();

    public abstract String[] getTableColumnTypes();
}
