/*
 * Stores and reads the screener's signal rows in screener_results. insertAll writes a whole batch
 * with insert-or-replace, and clearAll deletes every row. Both run as suspending calls on Room's
 * executor inside a transaction. getAllScreenerResults hands out LiveData holding the rows newest
 * first.
 */
package com.drarizo.rjcrptoalert.data.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ScreenerResultDao_Impl implements ScreenerResultDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ScreenerResult> __insertionAdapterOfScreenerResult;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public ScreenerResultDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insertion adapter compiles its statement once per DAO and reuses it for every row of
    // every batch.
    this.__insertionAdapterOfScreenerResult = new EntityInsertionAdapter<ScreenerResult>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh AUTOINCREMENT id,
        // while any other id keeps its value. With REPLACE, an entity carrying id 7 when row 7
        // already exists overwrites that row instead of failing.
        return "INSERT OR REPLACE INTO `screener_results` (`id`,`assetId`,`assetName`,`iconUrl`,`signalType`,`signalReason`,`discoveryTimestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ScreenerResult value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getAssetId());
        stmt.bindString(3, value.getAssetName());
        // iconUrl is the one nullable column, so a missing URL is bound as SQL NULL instead of a
        // string.
        if (value.getIconUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIconUrl());
        }
        stmt.bindString(5, value.getSignalType());
        stmt.bindString(6, value.getSignalReason());
        stmt.bindLong(7, value.getDiscoveryTimestamp());
      }
    };
    // One compiled DELETE is shared across calls; acquire and release hand it to one caller at a
    // time.
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM screener_results";
      }
    };
  }

  @Override
  public Object insertAll(final List<ScreenerResult> results,
      final Continuation<? super Unit> $completion) {
    // The true flag asks Room to run the callable in a transaction context, and execute suspends
    // the caller until the write finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One transaction for the whole list: all rows are written or none.
        __db.beginTransaction();
        try {
          // The adapter binds and executes once per element, so an empty list writes nothing and
          // still commits.
          __insertionAdapterOfScreenerResult.insert(results);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clearAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The outer finally gives the statement back even when the delete or the transaction
        // fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is not used; an empty table simply deletes nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<ScreenerResult>> getAllScreenerResults() {
    // Newest discovery comes first; rows that share a timestamp have no defined order among
    // themselves.
    final String _sql = "SELECT * FROM screener_results ORDER BY discoveryTimestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reruns on every committed write to screener_results, clearAll included.
    return __db.getInvalidationTracker().createLiveData(new String[]{"screener_results"}, false, new Callable<List<ScreenerResult>>() {
      @Override
      public List<ScreenerResult> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, and a missing column throws
          // instead of reading the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
          final int _cursorIndexOfAssetName = CursorUtil.getColumnIndexOrThrow(_cursor, "assetName");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfSignalType = CursorUtil.getColumnIndexOrThrow(_cursor, "signalType");
          final int _cursorIndexOfSignalReason = CursorUtil.getColumnIndexOrThrow(_cursor, "signalReason");
          final int _cursorIndexOfDiscoveryTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "discoveryTimestamp");
          // The list is sized to the row count, and an empty table yields an empty list, not null.
          final List<ScreenerResult> _result = new ArrayList<ScreenerResult>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ScreenerResult _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpAssetId;
            _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId);
            final String _tmpAssetName;
            _tmpAssetName = _cursor.getString(_cursorIndexOfAssetName);
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpSignalType;
            _tmpSignalType = _cursor.getString(_cursorIndexOfSignalType);
            final String _tmpSignalReason;
            _tmpSignalReason = _cursor.getString(_cursorIndexOfSignalReason);
            final long _tmpDiscoveryTimestamp;
            _tmpDiscoveryTimestamp = _cursor.getLong(_cursorIndexOfDiscoveryTimestamp);
            // The arguments follow ScreenerResult's constructor order, which is the same order as
            // the table columns.
            _item = new ScreenerResult(_tmpId,_tmpAssetId,_tmpAssetName,_tmpIconUrl,_tmpSignalType,_tmpSignalReason,_tmpDiscoveryTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is reused on every rerun, so it is released only here.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // No type converters are needed because every column maps to an int, long or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
