/*
 * Describes the photogallery table for BaseModel: its table name plus the column names and column
 * types held in PhotoGalleryContract.PhotoGallery.
 */
package ca.cyletra.android.data.model;

import ca.cyletra.android.data.contract.PhotoGalleryContract;

public class PhotoGalleryModel extends BaseModel {

  @Override
  public String getTableName() {
    return "photogallery";
  }

  @Override
  public String[] getTableColumns() {
    return PhotoGalleryContract.PhotoGallery.PROJ;
  }

  @Override
  public String[] getTableColumnTypes() {
    return PhotoGalleryContract.PhotoGallery.TYPE;
  }

}
