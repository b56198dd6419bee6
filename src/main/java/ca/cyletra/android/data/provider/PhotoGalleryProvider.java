package ca.cyletra.android.data.provider;

import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import ca.cyletra.android.data.contract.PhotoGalleryContract;
import ca.cyletra.android.data.db.PhotoGalleryDatabase;
import ca.cyletra.android.utils.SelectionBuilder;

public class PhotoGalleryProvider extends BaseProvider {

  private static final int GALLERY_ID = 100;

  static {
    // Only the single-gallery path is registered. A bare photogallery URI has no match and throws
    // in buildSelectionBuilder.
    sUriMatcher.addURI("ca.cyletra.mobile.android.cbcnewsandroidwebview.provider.photogallery", "photogallery/*", GALLERY_ID);
  }

  @Override
  protected SQLiteOpenHelper sqLiteOpenHelper() {
    return new PhotoGalleryDatabase(getContext());
  }

  @Override
  protected String type(Uri uri) {
    return "vnd.android.cursor.dir/vnd.ca.cbc.mobile.android.cbcnewsandroidwebview.provider.photogallery.photogallery";
  }

  @Override
  protected SelectionBuilder buildSelectionBuilder(Uri uri) {

    SelectionBuilder builder = new SelectionBuilder();

    switch(sUriMatcher.match(uri)) {

      case GALLERY_ID:
        String[] gallery_id = new String[] { PhotoGalleryContract.PhotoGallery.getGalleryId(uri) };
        // data1 is matched against the gallery id taken from the URI.
        return builder.table("photogallery").where("data1=?", gallery_id);

      default:
        throw new UnsupportedOperationException("Unknown uri: " + uri);
    }

  }

}
