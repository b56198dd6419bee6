/*
 * Serves the lineup table through content URIs: each path registered in the static block maps to a
 * match code, and buildSelectionBuilder turns that code into a table plus WHERE clause that query
 * and bulkInsert work from. Element queries are grouped by data2 and listen for changes on the
 * plain lineup URI for the same id. Bulk inserts run in one transaction. Before each
 * offline-capable row is inserted or updated, its offline column is set from whether the same
 * data3 already appears in the "saved" lineup.
 */
package ca.cyletra.android.data.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import ca.cyletra.android.data.contract.LineupContract;
import ca.cyletra.android.data.db.LineupDatabase;
import ca.cyletra.android.utils.SelectionBuilder;

public class LineupProvider extends BaseProvider {

  private static final String TAG = "LineupProvider";

  /**
   * These codes are matched per authority, so they can reuse numbers that other providers register
   * on the same shared sUriMatcher.
   */
  private static final int LINEUPS = 100;
  private static final int LINEUP_ID = 101;
  private static final int LINEUP_ITEM_ID = 110;
  private static final int LINEUP_ID_ITEM_ID = 120;
  private static final int LINEUP_ID_SOURCE_ID = 130;
  private static final int LINEUPS_NOT = 140;
  private static final int LINEUP_ELEMENTS = 150;
  private static final int LINEUP_SOURCE_ID = 160;

  static {
    sUriMatcher.addURI("ca.cyletra.mobile.android.cbcnewsandroidwebview.provider.lineup", "lineup", LINEUPS);
    sUriMatcher.addURI("ca.cyletra.mobile.android.cbcnewsandroidwebview.provider.lineup", "lineup/lineup/*", LINEUP_ID);
    // The category path is registered under the LINEUP_ID code, so it builds exactly the same
    // data1=? selection as the lineup path.
    sUriMatcher.addURI("ca.cyletra.mobile.android.cbcnewsandroidwebview.provider.lineup", "lineup/category/*", LINEUP_ID); //Alias
    sUriMatcher.addURI("ca.cyletra.mobile.android.cbcnewsandroidwebview.provider.lineup", "lineup/item/*", LINEUP_ITEM_ID);
    sUriMatcher.addURI("ca.cyletra.mobile.android.cbcnewsandroidwebview.provider.lineup", "lineup/source_id/*", LINEUP_SOURCE_ID);
    // Two-wildcard paths carry a lineup id plus a second id. buildSelectionBuilder filters
    // LINEUP_ID_ITEM_ID on data1 and data3, and LINEUP_ID_SOURCE_ID on data1 and data6.
    sUriMatcher.addURI("ca.cyletra.mobile.android.cbcnewsandroidwebview.provider.lineup", "lineup/lineup_id_item_id/*/*", LINEUP_ID_ITEM_ID);
    sUriMatcher.addURI("ca.cyletra.mobile.android.cbcnewsandroidwebview.provider.lineup", "lineup/lineup_id_source_id/*/*", LINEUP_ID_SOURCE_ID);
    sUriMatcher.addURI("ca.cyletra.mobile.android.cbcnewsandroidwebview.provider.lineup", "lineup/lineup_ids_not/*", LINEUPS_NOT);
    sUriMatcher.addURI("ca.cyletra.mobile.android.cbcnewsandroidwebview.provider.lineup", "lineup/elements/*", LINEUP_ELEMENTS);
  }

  @Override
  protected SQLiteOpenHelper sqLiteOpenHelper() {
    return new LineupDatabase(getContext());
  }

  @Override
  protected String type(Uri uri) {
    // The uri is ignored, so every path reports this same directory MIME type, including the
    // single-id paths.
    return "vnd.android.cursor.dir/vnd.ca.cbc.mobile.android.cbcnewsandroidwebview.provider.lineup.lineup";
  }

  @Override
  public Cursor query(Uri uri, String[] proj, String select, String[] selectArgs, String sortOrder) {

    final SQLiteDatabase db = mDbOpenHelper.getReadableDatabase();
    final int match = sUriMatcher.match(uri);
    // The builder is built before the switch, so an unknown URI throws
    // UnsupportedOperationException here rather than reaching super.query.
    final SelectionBuilder builder = buildSelectionBuilder(uri);

    switch (match) {

      case LINEUP_ELEMENTS:
        // Grouped by data2
        Cursor elementsCursor = builder.where(select, selectArgs).query(db, proj, "data2", null, sortOrder, null);
        // The cursor's notifications are tied to the lineup URI for the same id, so a change
        // notified on that lineup reloads this grouped view.
        Uri lineupElementUri = LineupContract.Lineup.buildLineupUri(LineupContract.Lineup.getLineupId(uri));
        elementsCursor.setNotificationUri(getContext().getContentResolver(), lineupElementUri);
        return elementsCursor;

      default:
        return super.query(uri, proj, select, selectArgs, sortOrder);
    }
  }

  @Override
  public int bulkInsert(Uri uri, ContentValues[] cvs) {

    final SQLiteDatabase db = mDbOpenHelper.getWritableDatabase();
    final SelectionBuilder builder = buildSelectionBuilder(uri);
    // A separate builder is used for the offline lookup so the URI's selection in builder stays
    // intact. checkForOffline resets it for every row.
    final SelectionBuilder offlineBuilder = new SelectionBuilder();

    db.beginTransaction();

    try {

      for (ContentValues cv : cvs) {
        String filterType = cv.getAsString("data4");
        // Only rows whose data4 filter type is offline-supported get an offline value computed
        // here. Other rows keep whatever offline value they came in with.
        if (LineupContract.Lineup.checkIfOfflineSupported(filterType)) {
          checkForOffline(db, offlineBuilder, cv);
        }
        // The offline value is set before the write, so the flag is stored together with the row.
        builder.insertOrUpdate(db, cv);
      }
      // The transaction is marked successful before notifying. endTransaction in the finally block
      // commits it, or rolls back every row if any write threw.
      db.setTransactionSuccessful();

      // Returns the number of input rows, not a count of rows that actually changed.
      int size = cvs.length;
      notifyChange(uri);
      return size;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  protected SelectionBuilder buildSelectionBuilder(Uri uri) {

    // A fresh builder is made on each call, so selections never carry over between requests.
    final SelectionBuilder builder = new SelectionBuilder();

    switch (sUriMatcher.match(uri)) {

      case LINEUPS:
        return builder.table("lineup");

      case LINEUP_ID:
        String[] lineup_id = new String[]{LineupContract.Lineup.getLineupId(uri)};
        return builder.table("lineup").where("data1=?", lineup_id);

      case LINEUP_ITEM_ID:
        String[] item_id = new String[]{LineupContract.Lineup.getLineupItemId(uri)};
        return builder.table("lineup").where("data3=?", item_id);

      case LINEUP_SOURCE_ID:
        String[] source_id = new String[]{LineupContract.Lineup.getLineupItemId(uri)};
        return builder.table("lineup").where("data6=?", source_id);

      case LINEUP_ID_ITEM_ID:
        String[] ids = new String[]{LineupContract.Lineup.getLineupId(uri), LineupContract.Lineup.getItemIdForLineupId(uri)};
        return builder.table("lineup")
          .where("data1=? AND " +
            "data3=?", ids);

      case LINEUP_ID_SOURCE_ID:
        String[] slIds = new String[]{LineupContract.Lineup.getLineupId(uri), LineupContract.Lineup.getSourceIdForLineupId(uri)};
        return builder.table("lineup")
          .where("data1=? AND " +
            "data6=?", slIds);

      // Selects every row whose data1 differs from the given id.
      case LINEUPS_NOT:
        String[] not_lineup_id = new String[]{LineupContract.Lineup.getLineupId(uri)};
        return builder.table("lineup").where("data1!=?", not_lineup_id);

      // Same filter as LINEUP_ID. Only query adds the data2 grouping for this code.
      case LINEUP_ELEMENTS:
        String[] q_lineup_id = new String[]{LineupContract.Lineup.getLineupId(uri)};
        return builder.table("lineup").where("data1=?", q_lineup_id);

      default:
        throw new UnsupportedOperationException("Unknown uri: " + uri);
    }
  }

  // Marks the item as offline when it is also present in the saved lineup
  private void checkForOffline(final SQLiteDatabase db, SelectionBuilder builder, ContentValues cv) {

    // Reset comes first because the same builder is handed in for every row of a bulk insert.
    builder.reset();
    builder.table("lineup")
      .where("data1=? AND " +
          "data3=?",
        "saved",
        cv.getAsString("data3"));

    final Cursor cursor = builder.query(db, new String[]{"offline"}, null);

    // Example: a row with data3 "42" gets offline 1 if a "saved" lineup row also has data3 "42",
    // otherwise 0. A null cursor also yields 0.
    if (cursor != null && cursor.getCount() > 0) {
      cv.put("offline", 1);
    } else {
      cv.put("offline", 0);
    }
    if (cursor != null) {
      cursor.close();
    }
  }

}
