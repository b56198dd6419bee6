/*
 * Describes the story table for BaseModel: its table name plus the column names and column types
 * held in StoryContract.Story.
 */
package ca.cyletra.android.data.model;

import ca.cyletra.android.data.contract.StoryContract;

public final class StoryModel extends BaseModel {

  @Override
  public String getTableName() {
    return "story";
  }

  @Override
  public String[] getTableColumns() {
    return StoryContract.Story.PROJ;
  }

  @Override
  public String[] getTableColumnTypes() {
    return StoryContract.Story.TYPE;
  }
}
