/*
 * Describes the lineup table for BaseModel: its table name plus the column names and column types
 * held in LineupContract.Lineup.
 */
package ca.cyletra.android.data.model;

import ca.cyletra.android.data.contract.LineupContract;

public final class LineupModel extends BaseModel {

  @Override
  public String getTableName() {
    return "lineup";
  }

  @Override
  public String[] getTableColumns() {
    return LineupContract.Lineup.PROJ;
  }

  @Override
  public String[] getTableColumnTypes() {
    return LineupContract.Lineup.TYPE;
  }
}
