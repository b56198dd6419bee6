/*
 * Implements DeepLinkLineupDAO on Room's runtime classes against one shared RoomDatabase. Inserts
 * go through an adapter that binds twelve entity fields to an INSERT OR REPLACE statement. The
 * delete reuses one shared prepared statement, and the path lookup maps the first matching row
 * back into a DeepLinkLineup. Each write opens its own transaction, and deleteThenInsert wraps the
 * inherited delete-then-insert sequence in an outer transaction that both inner ones join.
 */
package ca.cyletra.android.data.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ca.cyletra.android.data.entities.DeepLinkLineup;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeepLinkLineupDAO_Impl extends DeepLinkLineupDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DeepLinkLineup> __insertionAdapterOfDeepLinkLineup;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public DeepLinkLineupDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column list in createQuery fixes the placeholder order, so bind must fill positions 1 to
    // 12 in that same order or values land in the wrong columns.
    this.__insertionAdapterOfDeepLinkLineup = new EntityInsertionAdapter<DeepLinkLineup>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `deep_link_lineups` (`id`,`name`,`orderLineupId`,`slug`,`path`,`type`,`subSection1`,`subSection2`,`subSection3`,`subSection4`,`contentArea`,`contentType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeepLinkLineup value) {
        // id is always bound, as a long. Every other field is a nullable String bound as NULL when
        // absent, because bindString rejects null.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getOrderLineupId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOrderLineupId());
        }
        if (value.getSlug() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSlug());
        }
        if (value.getPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPath());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        if (value.getSubSection1() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSubSection1());
        }
        if (value.getSubSection2() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSubSection2());
        }
        if (value.getSubSection3() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSubSection3());
        }
        if (value.getSubSection4() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSubSection4());
        }
        if (value.getContentArea() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getContentArea());
        }
        if (value.getContentType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getContentType());
        }
      }
    };
    // acquire hands out this cached DELETE statement, or a fresh one if the cached one is in use,
    // and release returns it.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM deep_link_lineups";
        return _query;
      }
    };
  }

  @Override
  public void insert(List<DeepLinkLineup> deepLinkLineup) {
    // Room's check that this blocking call isn't made from inside a coroutine-suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // The adapter inserts every list element inside this one transaction, so a failure on any row
    // rolls back the whole batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeepLinkLineup.insert(deepLinkLineup);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteThenInsert(List<DeepLinkLineup> deepLinkLineups) {
    // The inherited delete() and insert() begin and end their own transactions, which nest inside
    // this one. In Android's nested transactions, any inner end without success rolls back the
    // whole transaction, so the table is never left emptied but unfilled.
    __db.beginTransaction();
    try {
      super.deleteThenInsert(deepLinkLineups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement goes back to the pool even when the delete
      // throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public DeepLinkLineup queryDeepLinkLineupByPath(String path) {
    final String _sql = "SELECT * FROM deep_link_lineups WHERE path = ?";
    // Pooled query object sized for one argument; the finally block releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null path binds NULL, and because "path = NULL" is never true in SQL, the lookup then
    // returns null.
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException when a name is missing, so the table
      // must have all thirteen columns read here, fileUrl included, even though the insert
      // statement doesn't write fileUrl.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOrderLineupId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderLineupId");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSubSection1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subSection1");
      final int _cursorIndexOfSubSection2 = CursorUtil.getColumnIndexOrThrow(_cursor, "subSection2");
      final int _cursorIndexOfSubSection3 = CursorUtil.getColumnIndexOrThrow(_cursor, "subSection3");
      final int _cursorIndexOfSubSection4 = CursorUtil.getColumnIndexOrThrow(_cursor, "subSection4");
      final int _cursorIndexOfContentArea = CursorUtil.getColumnIndexOrThrow(_cursor, "contentArea");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
      final DeepLinkLineup _result;
      // Only the first row is used: if several rows share the path, the rest are ignored, and no
      // matching row gives a null result.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpOrderLineupId;
        _tmpOrderLineupId = _cursor.getString(_cursorIndexOfOrderLineupId);
        final String _tmpSlug;
        _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpSubSection1;
        _tmpSubSection1 = _cursor.getString(_cursorIndexOfSubSection1);
        final String _tmpSubSection2;
        _tmpSubSection2 = _cursor.getString(_cursorIndexOfSubSection2);
        final String _tmpSubSection3;
        _tmpSubSection3 = _cursor.getString(_cursorIndexOfSubSection3);
        final String _tmpSubSection4;
        _tmpSubSection4 = _cursor.getString(_cursorIndexOfSubSection4);
        final String _tmpContentArea;
        _tmpContentArea = _cursor.getString(_cursorIndexOfContentArea);
        final String _tmpContentType;
        _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        // The constructor takes fileUrl third, between name and orderLineupId, unlike the insert's
        // column order, so fileUrl is read from the cursor inline here.
        _result = new DeepLinkLineup(_tmpId,_tmpName,_cursor.getString(_cursorIndexOfFileUrl),_tmpOrderLineupId,_tmpSlug,_tmpPath,_tmpType,_tmpSubSection1,_tmpSubSection2,_tmpSubSection3,_tmpSubSection4,_tmpContentArea,_tmpContentType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, so both are freed on success, on
      // an empty result and on an exception.
      _cursor.close();
      _statement.release();
    }
  }
}
