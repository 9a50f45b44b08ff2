/*
 * Keeps a log of triggered alerts in triggered_alert_history. insert adds one row in its own
 * transaction. getHistoryForCrypto returns LiveData of one asset's rows for one provider, newest
 * first. countSince suspends and returns how many rows match an asset, provider and condition from
 * a given time on. The writes and the count run through CoroutinesRoom.execute rather than on the
 * caller's thread.
 */
package com.drarizo.rjcrptoalert.data.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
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
public final class TriggeredAlertHistoryDao_Impl implements TriggeredAlertHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TriggeredAlertHistory> __insertionAdapterOfTriggeredAlertHistory;

  public TriggeredAlertHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTriggeredAlertHistory = new EntityInsertionAdapter<TriggeredAlertHistory>(__db) {
      @Override
      protected String createQuery() {
        // ABORT: a clashing id fails the insert. nullif(?, 0) lets SQLite assign the id for 0.
        return "INSERT OR ABORT INTO `triggered_alert_history` (`id`,`cryptoAssetId`,`cryptoName`,`apiProviderId`,`conditionMet`,`isPriceTrendingUp`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TriggeredAlertHistory value) {
        // Bind positions 1 to 7 must follow the column order of the INSERT above.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getCryptoAssetId());
        stmt.bindString(3, value.getCryptoName());
        stmt.bindString(4, value.getApiProviderId());
        stmt.bindString(5, value.getConditionMet());
        // The boolean is stored as 1 for true and 0 for false.
        final int _tmp = value.isPriceTrendingUp() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.getTimestamp());
      }
    };
  }

  @Override
  public Object insert(final TriggeredAlertHistory history,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If the insert aborts, setTransactionSuccessful is skipped, endTransaction rolls back,
          // and the exception reaches the suspending caller.
          __insertionAdapterOfTriggeredAlertHistory.insert(history);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<TriggeredAlertHistory>> getHistoryForCrypto(final String assetId,
      final String providerId) {
    // Both filters must match exactly, so the same asset under another provider has its own
    // separate history.
    final String _sql = "SELECT * FROM triggered_alert_history WHERE cryptoAssetId = ? AND apiProviderId = ? ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, assetId);
    _argIndex = 2;
    // The arguments are bound once here and every rerun of the LiveData reuses them, so showing
    // another asset needs a new call.
    _statement.bindString(_argIndex, providerId);
    // Reruns on every committed write to triggered_alert_history.
    return __db.getInvalidationTracker().createLiveData(new String[]{"triggered_alert_history"}, false, new Callable<List<TriggeredAlertHistory>>() {
      @Override
      public List<TriggeredAlertHistory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name once per run, and a missing one throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCryptoAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "cryptoAssetId");
          final int _cursorIndexOfCryptoName = CursorUtil.getColumnIndexOrThrow(_cursor, "cryptoName");
          final int _cursorIndexOfApiProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "apiProviderId");
          final int _cursorIndexOfConditionMet = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionMet");
          final int _cursorIndexOfIsPriceTrendingUp = CursorUtil.getColumnIndexOrThrow(_cursor, "isPriceTrendingUp");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // No matching rows give an empty list, not null.
          final List<TriggeredAlertHistory> _result = new ArrayList<TriggeredAlertHistory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TriggeredAlertHistory _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCryptoAssetId;
            _tmpCryptoAssetId = _cursor.getString(_cursorIndexOfCryptoAssetId);
            final String _tmpCryptoName;
            _tmpCryptoName = _cursor.getString(_cursorIndexOfCryptoName);
            final String _tmpApiProviderId;
            _tmpApiProviderId = _cursor.getString(_cursorIndexOfApiProviderId);
            final String _tmpConditionMet;
            _tmpConditionMet = _cursor.getString(_cursorIndexOfConditionMet);
            final boolean _tmpIsPriceTrendingUp;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPriceTrendingUp);
            // Any nonzero stored value reads back as true.
            _tmpIsPriceTrendingUp = _tmp != 0;
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item = new TriggeredAlertHistory(_tmpId,_tmpCryptoAssetId,_tmpCryptoName,_tmpApiProviderId,_tmpConditionMet,_tmpIsPriceTrendingUp,_tmpTimestamp);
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

  @Override
  public Object countSince(final String assetId, final String providerId, final String conditionMet,
      final long since, final Continuation<? super Integer> $completion) {
    // The time bound is inclusive: with since = 1000, rows stamped 999, 1000 and 1500 give a count
    // of 2.
    final String _sql = "SELECT COUNT(*) FROM triggered_alert_history WHERE cryptoAssetId = ? AND apiProviderId = ? AND conditionMet = ? AND timestamp >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    _statement.bindString(1, assetId);
    _statement.bindString(2, providerId);
    _statement.bindString(3, conditionMet);
    _statement.bindLong(4, since);
    // The signal lets a cancelled coroutine stop the query while it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means a plain read outside a transaction, run once, unlike the LiveData query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // COUNT(*) always returns one row; the 0 fallback only covers a cursor with none.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
          // The statement is released right after its single run, since nothing reuses it.
          _statement.release();
        }
      }
    }, $completion);
  }

  // No converters are needed because every column maps to an int, long, boolean or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
