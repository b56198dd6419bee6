/*
 * Keeps recent search queries through Android's SearchRecentSuggestionsProvider and cuts each
 * suggestion query down to at most LIMIT rows. The constructor registers AUTHORITY and the query
 * mode before any query runs. query then copies the first rows of the framework cursor into a
 * MatrixCursor, as strings, and closes the original.
 */
package ca.cyletra.android.data.provider;

import android.content.SearchRecentSuggestionsProvider;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

public class RecentSuggestionsProvider extends SearchRecentSuggestionsProvider {

  public static final String AUTHORITY = "ca.cyletra.mobile.android.cbcnewsandroidwebview.provider.RecentSuggestionsProvider";
  public static final int MODE = DATABASE_MODE_QUERIES;
  public static final int LIMIT = 5;
  
  public RecentSuggestionsProvider() {
    setupSuggestions(AUTHORITY, MODE);
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectArgs, String sortOrder) {
    Cursor superCursor = super.query(uri, projection, selection, selectArgs, sortOrder);
    if (superCursor == null) {
      return null;
    }
    String[] columns = superCursor.getColumnNames();
    MatrixCursor tmpCursor = new MatrixCursor(columns);
    // Example: with 12 stored suggestions the loop stops after 5 rows. The LIMIT check runs before
    // moveToNext, so no extra row is consumed.
    for (int i = 0; i < LIMIT && superCursor.moveToNext(); i++) {
      MatrixCursor.RowBuilder rowBuilder = tmpCursor.newRow();
      for (String col : columns) {
        int colIndex = superCursor.getColumnIndexOrThrow(col);
        rowBuilder.add(superCursor.getString(colIndex));
      }
    }
    superCursor.close();
    return tmpCursor;
  }
}
