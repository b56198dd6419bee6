/*
 * Serves the story table through content URIs, turning each registered path into a table and WHERE
 * clause in buildSelectionBuilder. Bulk inserts run in one transaction and stamp every row with
 * the same offline flag. checkForOffline derives that flag from the saved state ContentStateDao
 * reports for the first row's data1. The not_offline and offline paths then split stories by this
 * flag.
 */
package ca.cyletra.android.data.provider;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import ca.cyletra.android.data.contract.StoryContract;
import ca.cyletra.android.data.db.ContentStateDao;
import ca.cyletra.android.data.db.StoryDatabase;
import ca.cyletra.android.data.entities.ContentState;
import ca.cyletra.android.utils.SelectionBuilder;

import org.koin.java.KoinJavaComponent;

public class StoryProvider extends BaseProvider {

  private static final String TAG = "StoryProvider";

  private static final int STORIES = 100;
  private static final int STORY_ID = 110;
  private static final int STORIES_NOT_OFFLINE = 120;
  private static final int DOCUMENT_CLOUD_NUMBER = 130;
  private static final int CARD_CAROUSEL_ID = 140;
  private static final int STORIES_OFFLINE = 150;

  static {
    sUriMatcher.addURI("ca.cyletra.mobile.android.cbcnewsandroidwebview.provider.story", "story", STORIES);
    sUriMatcher.addURI("ca.cyletra.mobile.android.cbcnewsandroidwebview.provider.story", "story/id/*", STORY_ID);
    sUriMatcher.addURI("ca.cyletra.mobile.android.cbcnewsandroidwebview.provider.story", "story/not_offline", STORIES_NOT_OFFLINE);
    sUriMatcher.addURI("ca.cyletra.mobile.android.cbcnewsandroidwebview.provider.story", "story/offline", STORIES_OFFLINE);
    sUriMatcher.addURI("ca.cyletra.mobile.android.cbcnewsandroidwebview.provider.story", "story/id/*/document_cloud_id/*", DOCUMENT_CLOUD_NUMBER);
    sUriMatcher.addURI("ca.cyletra.mobile.android.cbcnewsandroidwebview.provider.story", "story/id/*/card_carousel_id/*", CARD_CAROUSEL_ID);
  }

  @Override
  protected SQLiteOpenHelper sqLiteOpenHelper() {
    return new StoryDatabase(getContext());
  }

  @Override
  protected String type(Uri uri) {
    return "vnd.android.cursor.dir/vnd.ca.cbc.mobile.android.cbcnewsandroidwebview.provider.story.story";
  }

  @Override
  public int bulkInsert(Uri uri, ContentValues[] cvs) {

    final SQLiteDatabase db = mDbOpenHelper.getWritableDatabase();
    final SelectionBuilder builder = buildSelectionBuilder(uri);

    db.beginTransaction();

    try {
      // The flag is computed once, before the loop. Example: if one batch holds rows for stories A
      // and B and only A is saved, both rows get 1.
      int offlineFlag = checkForOffline(db, cvs);

      for(ContentValues cv : cvs) {
        cv.put("offline", offlineFlag);
        // This is a plain insert, unlike the insertOrUpdate used by the lineup provider.
        builder.insert(db, cv);
      }
      // endTransaction in the finally block commits once this is set, or rolls back every row if
      // an insert threw first.
      db.setTransactionSuccessful();

      int size = cvs.length;
      notifyChange(uri);
      return size;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  protected SelectionBuilder buildSelectionBuilder(Uri uri) {

    final SelectionBuilder builder = new SelectionBuilder();

    switch(sUriMatcher.match(uri)) {

      case STORIES:
        return builder.table("story");

      case STORY_ID:
        String[] story_id = new String[] {StoryContract.Story.getStoryId(uri)};
        return builder.table("story").where("data1=?", story_id);

      case DOCUMENT_CLOUD_NUMBER:
        String[] docCloudIds = new String[] {StoryContract.StoryEmbeddedDocumentCloud.getStoryId(uri),
            StoryContract.StoryEmbeddedDocumentCloud.getDocumentCloudId(uri) };
        return builder.table("story").where("data1 = ? AND "
            + "data8 = ?", docCloudIds);

      case CARD_CAROUSEL_ID:
        String[] carouselCardIds = new String[] {StoryContract.StoryEmbeddedCardCarousel.getStoryId(uri),
            StoryContract.StoryEmbeddedCardCarousel.getCarouselCardId(uri) };
        return builder.table("story").where("data1 = ? AND "
            + "data6 = ?", carouselCardIds);

      case STORIES_NOT_OFFLINE:
        // Matches rows whose offline value is anything but 1. bulkInsert writes only 0 or 1.
        return builder.table("story").where("offline!=?", "1");

      case STORIES_OFFLINE:
        return builder.table("story").where("offline=?", "1");

      default:
        throw new UnsupportedOperationException("Unknown uri: " + uri);
    }
  }

  // Returns 1 when the story of the first row is saved, otherwise 0
  private int checkForOffline(final SQLiteDatabase db, ContentValues[] cvs) {
    boolean isNotNull = cvs != null;
    boolean containsContent = cvs.length > 0;

    if(isNotNull & containsContent) {
      final String story_id = cvs[0].getAsString("data1");
      // The DAO is looked up from Koin on every call instead of being held in a field.
      ContentStateDao dao = KoinJavaComponent.get(ContentStateDao.class);
      ContentState cs = dao.queryById(story_id);
      // A missing ContentState counts as not saved, so the row gets 0.
      if (cs != null && cs.isSaved()) {
        return 1;
      }
    }

    return 0;
  }
}
