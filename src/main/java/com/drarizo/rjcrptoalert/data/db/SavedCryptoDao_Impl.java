/*
 * Implements SavedCryptoDao on a Room database by mapping SavedCrypto objects to rows of the
 * saved_cryptos table and back. The constructor builds two write adapters: an insert-or-replace
 * statement used by insert and a delete-by-id statement used by delete, each run inside its own
 * transaction through CoroutinesRoom.execute, which suspends the caller until the work finishes.
 * Reads come in two kinds. LiveData queries are re-run by the invalidation tracker whenever
 * saved_cryptos changes, and suspend queries return a single snapshot. Every method that reads
 * rows decodes columns the same way: booleans from integers, the three price fields as nullable
 * doubles, and the id and timestamp as numbers.
 */
package com.drarizo.rjcrptoalert.data.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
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

/**
 * Holds one database and two write adapters, created once per instance and reused by every insert
 * and delete call on that instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SavedCryptoDao_Impl implements SavedCryptoDao {
  // Every query, transaction and invalidation-tracker call goes through this database; it is set
  // once in the constructor and never replaced.
  private final RoomDatabase __db;

  // Used only by insert; its INSERT OR REPLACE statement overwrites a stored row that conflicts
  // with the new one instead of failing.
  private final EntityInsertionAdapter<SavedCrypto> __insertionAdapterOfSavedCrypto;

  // Used only by delete; rows are matched by id alone, so the other fields of the passed object
  // have no effect on which row is removed.
  private final EntityDeletionOrUpdateAdapter<SavedCrypto> __deletionAdapterOfSavedCrypto;

  // Only defines SQL text and binding logic for the two adapters; no statement is executed here.
  public SavedCryptoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSavedCrypto = new EntityInsertionAdapter<SavedCrypto>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) writes an id of 0 as NULL rather than 0, so an object with id 0 is stored
        // as a new row instead of replacing a row whose id is 0; an object with id 7 replaces
        // stored row 7 if there is one.
        return "INSERT OR REPLACE INTO `saved_cryptos` (`id`,`apiProviderId`,`assetIdOnApi`,`symbol`,`name`,`smaCrossoverAlertEnabled`,`alertPriceUpPercent`,`alertPriceDownPercent`,`alertBasePrice`,`isUpAlertTriggered`,`isDownAlertTriggered`,`addedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SavedCrypto value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getApiProviderId());
        stmt.bindString(3, value.getAssetIdOnApi());
        stmt.bindString(4, value.getSymbol());
        stmt.bindString(5, value.getName());
        // Booleans are stored as 1 or 0; every reader in this class treats any nonzero value as
        // true.
        final int _tmp = value.getSmaCrossoverAlertEnabled() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // The three price fields are nullable and a null is bound as SQL NULL rather than 0.0, so
        // an unset value stays distinct from a stored 0.0.
        if (value.getAlertPriceUpPercent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getAlertPriceUpPercent());
        }
        if (value.getAlertPriceDownPercent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getAlertPriceDownPercent());
        }
        if (value.getAlertBasePrice() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getAlertBasePrice());
        }
        // Both triggered flags use the same 1/0 encoding as the SMA flag above.
        final int _tmp_1 = value.isUpAlertTriggered() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2 = value.isDownAlertTriggered() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        // addedAt is the sort key of every list query below, which all order by it descending,
        // newest first.
        stmt.bindLong(12, value.getAddedAt());
      }
    };
    this.__deletionAdapterOfSavedCrypto = new EntityDeletionOrUpdateAdapter<SavedCrypto>(__db) {
      @Override
      protected String createQuery() {
        // A delete that matches no row is not an error; nothing is removed.
        return "DELETE FROM `saved_cryptos` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SavedCrypto value) {
        // Only the id is bound, matching the single placeholder in the DELETE text.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  // Suspends until the row is written; the true argument asks CoroutinesRoom to run the callable
  // as transactional work.
  @Override
  public Object insert(final SavedCrypto savedCrypto,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // An explicit transaction wraps the single insert, so any exception thrown by the insert
        // rolls it back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSavedCrypto.insert(savedCrypto);
          // Must run before endTransaction in the finally block; when insert throws, this line is
          // skipped and endTransaction rolls back instead of committing.
          __db.setTransactionSuccessful();
          // The Kotlin caller expects Unit, so the singleton Unit instance is returned instead of
          // null.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspends until the row with this object's id is deleted, using the same begin,
  // mark-successful, end order as insert.
  @Override
  public Object delete(final SavedCrypto savedCrypto,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the DELETE for this object and returns the number of rows affected; that
          // count is discarded here.
          __deletionAdapterOfSavedCrypto.handle(savedCrypto);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Emits this provider's saved rows, newest addedAt first, and re-emits whenever saved_cryptos
  // changes while the LiveData is observed; an unknown provider yields an empty list, not null.
  @Override
  public LiveData<List<SavedCrypto>> getSavedCryptosByProvider(final String apiProviderId) {
    final String _sql = "SELECT * FROM saved_cryptos WHERE apiProviderId = ? ORDER BY addedAt DESC";
    // The provider id is bound once, before the LiveData exists, and the same bound statement is
    // reused on every re-run, so a returned LiveData always filters on the id it was created with.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, apiProviderId);
    // The table array lists what the invalidation tracker watches for changes; false means each
    // re-run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"saved_cryptos"}, false, new Callable<List<SavedCrypto>>() {
      @Override
      public List<SavedCrypto> call() throws Exception {
        // Each run opens a new cursor and closes it in the finally block, even when column lookup
        // or mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, so the order of columns in SELECT
          // * does not matter; a missing column makes getColumnIndexOrThrow throw an
          // IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfApiProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "apiProviderId");
          final int _cursorIndexOfAssetIdOnApi = CursorUtil.getColumnIndexOrThrow(_cursor, "assetIdOnApi");
          final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSmaCrossoverAlertEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "smaCrossoverAlertEnabled");
          final int _cursorIndexOfAlertPriceUpPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "alertPriceUpPercent");
          final int _cursorIndexOfAlertPriceDownPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "alertPriceDownPercent");
          final int _cursorIndexOfAlertBasePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "alertBasePrice");
          final int _cursorIndexOfIsUpAlertTriggered = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpAlertTriggered");
          final int _cursorIndexOfIsDownAlertTriggered = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownAlertTriggered");
          final int _cursorIndexOfAddedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "addedAt");
          // Pre-sized to the cursor's row count, so adding rows in the loop does not grow the
          // list.
          final List<SavedCrypto> _result = new ArrayList<SavedCrypto>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SavedCrypto _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpApiProviderId;
            _tmpApiProviderId = _cursor.getString(_cursorIndexOfApiProviderId);
            final String _tmpAssetIdOnApi;
            _tmpAssetIdOnApi = _cursor.getString(_cursorIndexOfAssetIdOnApi);
            final String _tmpSymbol;
            _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpSmaCrossoverAlertEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSmaCrossoverAlertEnabled);
            // Decodes the stored integer: 1 gives true and 0 gives false.
            _tmpSmaCrossoverAlertEnabled = _tmp != 0;
            final Double _tmpAlertPriceUpPercent;
            // isNull is checked first because getDouble on a NULL column would return 0.0, and an
            // unset value would come back as 0.0 instead of null.
            if (_cursor.isNull(_cursorIndexOfAlertPriceUpPercent)) {
              _tmpAlertPriceUpPercent = null;
            } else {
              _tmpAlertPriceUpPercent = _cursor.getDouble(_cursorIndexOfAlertPriceUpPercent);
            }
            final Double _tmpAlertPriceDownPercent;
            if (_cursor.isNull(_cursorIndexOfAlertPriceDownPercent)) {
              _tmpAlertPriceDownPercent = null;
            } else {
              _tmpAlertPriceDownPercent = _cursor.getDouble(_cursorIndexOfAlertPriceDownPercent);
            }
            final Double _tmpAlertBasePrice;
            if (_cursor.isNull(_cursorIndexOfAlertBasePrice)) {
              _tmpAlertBasePrice = null;
            } else {
              _tmpAlertBasePrice = _cursor.getDouble(_cursorIndexOfAlertBasePrice);
            }
            final boolean _tmpIsUpAlertTriggered;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpAlertTriggered);
            _tmpIsUpAlertTriggered = _tmp_1 != 0;
            final boolean _tmpIsDownAlertTriggered;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDownAlertTriggered);
            _tmpIsDownAlertTriggered = _tmp_2 != 0;
            final long _tmpAddedAt;
            _tmpAddedAt = _cursor.getLong(_cursorIndexOfAddedAt);
            // Argument order must match SavedCrypto's constructor parameters; two adjacent Doubles
            // or booleans swapped here would still compile.
            _item = new SavedCrypto(_tmpId,_tmpApiProviderId,_tmpAssetIdOnApi,_tmpSymbol,_tmpName,_tmpSmaCrossoverAlertEnabled,_tmpAlertPriceUpPercent,_tmpAlertPriceDownPercent,_tmpAlertBasePrice,_tmpIsUpAlertTriggered,_tmpIsDownAlertTriggered,_tmpAddedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is reused by every re-run, so it goes back to Room's pool only when this
      // callable is finalized, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same mapping and live re-query behaviour as getSavedCryptosByProvider, but without a filter,
  // so every provider's rows are listed newest first.
  @Override
  public LiveData<List<SavedCrypto>> getAllSavedCryptos() {
    final String _sql = "SELECT * FROM saved_cryptos ORDER BY addedAt DESC";
    // Acquired with zero argument slots because this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"saved_cryptos"}, false, new Callable<List<SavedCrypto>>() {
      @Override
      public List<SavedCrypto> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfApiProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "apiProviderId");
          final int _cursorIndexOfAssetIdOnApi = CursorUtil.getColumnIndexOrThrow(_cursor, "assetIdOnApi");
          final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSmaCrossoverAlertEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "smaCrossoverAlertEnabled");
          final int _cursorIndexOfAlertPriceUpPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "alertPriceUpPercent");
          final int _cursorIndexOfAlertPriceDownPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "alertPriceDownPercent");
          final int _cursorIndexOfAlertBasePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "alertBasePrice");
          final int _cursorIndexOfIsUpAlertTriggered = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpAlertTriggered");
          final int _cursorIndexOfIsDownAlertTriggered = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownAlertTriggered");
          final int _cursorIndexOfAddedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "addedAt");
          final List<SavedCrypto> _result = new ArrayList<SavedCrypto>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SavedCrypto _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpApiProviderId;
            _tmpApiProviderId = _cursor.getString(_cursorIndexOfApiProviderId);
            final String _tmpAssetIdOnApi;
            _tmpAssetIdOnApi = _cursor.getString(_cursorIndexOfAssetIdOnApi);
            final String _tmpSymbol;
            _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpSmaCrossoverAlertEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSmaCrossoverAlertEnabled);
            _tmpSmaCrossoverAlertEnabled = _tmp != 0;
            final Double _tmpAlertPriceUpPercent;
            if (_cursor.isNull(_cursorIndexOfAlertPriceUpPercent)) {
              _tmpAlertPriceUpPercent = null;
            } else {
              _tmpAlertPriceUpPercent = _cursor.getDouble(_cursorIndexOfAlertPriceUpPercent);
            }
            final Double _tmpAlertPriceDownPercent;
            if (_cursor.isNull(_cursorIndexOfAlertPriceDownPercent)) {
              _tmpAlertPriceDownPercent = null;
            } else {
              _tmpAlertPriceDownPercent = _cursor.getDouble(_cursorIndexOfAlertPriceDownPercent);
            }
            final Double _tmpAlertBasePrice;
            if (_cursor.isNull(_cursorIndexOfAlertBasePrice)) {
              _tmpAlertBasePrice = null;
            } else {
              _tmpAlertBasePrice = _cursor.getDouble(_cursorIndexOfAlertBasePrice);
            }
            final boolean _tmpIsUpAlertTriggered;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpAlertTriggered);
            _tmpIsUpAlertTriggered = _tmp_1 != 0;
            final boolean _tmpIsDownAlertTriggered;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDownAlertTriggered);
            _tmpIsDownAlertTriggered = _tmp_2 != 0;
            final long _tmpAddedAt;
            _tmpAddedAt = _cursor.getLong(_cursorIndexOfAddedAt);
            _item = new SavedCrypto(_tmpId,_tmpApiProviderId,_tmpAssetIdOnApi,_tmpSymbol,_tmpName,_tmpSmaCrossoverAlertEnabled,_tmpAlertPriceUpPercent,_tmpAlertPriceDownPercent,_tmpAlertBasePrice,_tmpIsUpAlertTriggered,_tmpIsDownAlertTriggered,_tmpAddedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits whether any row has both the given provider id and asset id; the answer is re-computed
  // and re-emitted each time saved_cryptos changes.
  @Override
  public LiveData<Boolean> isCryptoSaved(final String apiProviderId, final String assetIdOnApi) {
    // EXISTS returns one row with a single 0 or 1 column; LIMIT 1 lets the inner scan stop at the
    // first match.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM saved_cryptos WHERE apiProviderId = ? AND assetIdOnApi = ? LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Both arguments are bound once here, provider id at position 1 and asset id at position 2, to
    // match the placeholder order in the SQL.
    _statement.bindString(_argIndex, apiProviderId);
    _argIndex = 2;
    _statement.bindString(_argIndex, assetIdOnApi);
    return __db.getInvalidationTracker().createLiveData(new String[]{"saved_cryptos"}, false, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // For example, a matching row gives column value 1 and the LiveData emits true; no match
          // gives 0 and it emits false. Null is emitted only when the cursor has no row or the
          // value is NULL.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              _result = _tmp != 0;
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the statement to Room's pool when the callable is finalized, as in the list
      // queries above.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Suspends and returns the first row matching both ids, or null when none matches; because there
  // is no ORDER BY, which of several matching rows comes back is not defined.
  @Override
  public Object getSingleSavedCrypto(final String apiProviderId, final String assetIdOnApi,
      final Continuation<? super SavedCrypto> $completion) {
    final String _sql = "SELECT * FROM saved_cryptos WHERE apiProviderId = ? AND assetIdOnApi = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, apiProviderId);
    _argIndex = 2;
    _statement.bindString(_argIndex, assetIdOnApi);
    // Handed to CoroutinesRoom.execute, which signals it when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false because this is a single read and needs no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SavedCrypto>() {
      @Override
      public SavedCrypto call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfApiProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "apiProviderId");
          final int _cursorIndexOfAssetIdOnApi = CursorUtil.getColumnIndexOrThrow(_cursor, "assetIdOnApi");
          final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSmaCrossoverAlertEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "smaCrossoverAlertEnabled");
          final int _cursorIndexOfAlertPriceUpPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "alertPriceUpPercent");
          final int _cursorIndexOfAlertPriceDownPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "alertPriceDownPercent");
          final int _cursorIndexOfAlertBasePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "alertBasePrice");
          final int _cursorIndexOfIsUpAlertTriggered = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpAlertTriggered");
          final int _cursorIndexOfIsDownAlertTriggered = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownAlertTriggered");
          final int _cursorIndexOfAddedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "addedAt");
          final SavedCrypto _result;
          // moveToFirst returns false on an empty result, which sends control to the null branch
          // instead of reading columns.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpApiProviderId;
            _tmpApiProviderId = _cursor.getString(_cursorIndexOfApiProviderId);
            final String _tmpAssetIdOnApi;
            _tmpAssetIdOnApi = _cursor.getString(_cursorIndexOfAssetIdOnApi);
            final String _tmpSymbol;
            _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpSmaCrossoverAlertEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSmaCrossoverAlertEnabled);
            _tmpSmaCrossoverAlertEnabled = _tmp != 0;
            final Double _tmpAlertPriceUpPercent;
            if (_cursor.isNull(_cursorIndexOfAlertPriceUpPercent)) {
              _tmpAlertPriceUpPercent = null;
            } else {
              _tmpAlertPriceUpPercent = _cursor.getDouble(_cursorIndexOfAlertPriceUpPercent);
            }
            final Double _tmpAlertPriceDownPercent;
            if (_cursor.isNull(_cursorIndexOfAlertPriceDownPercent)) {
              _tmpAlertPriceDownPercent = null;
            } else {
              _tmpAlertPriceDownPercent = _cursor.getDouble(_cursorIndexOfAlertPriceDownPercent);
            }
            final Double _tmpAlertBasePrice;
            if (_cursor.isNull(_cursorIndexOfAlertBasePrice)) {
              _tmpAlertBasePrice = null;
            } else {
              _tmpAlertBasePrice = _cursor.getDouble(_cursorIndexOfAlertBasePrice);
            }
            final boolean _tmpIsUpAlertTriggered;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpAlertTriggered);
            _tmpIsUpAlertTriggered = _tmp_1 != 0;
            final boolean _tmpIsDownAlertTriggered;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDownAlertTriggered);
            _tmpIsDownAlertTriggered = _tmp_2 != 0;
            final long _tmpAddedAt;
            _tmpAddedAt = _cursor.getLong(_cursorIndexOfAddedAt);
            _result = new SavedCrypto(_tmpId,_tmpApiProviderId,_tmpAssetIdOnApi,_tmpSymbol,_tmpName,_tmpSmaCrossoverAlertEnabled,_tmpAlertPriceUpPercent,_tmpAlertPriceDownPercent,_tmpAlertBasePrice,_tmpIsUpAlertTriggered,_tmpIsDownAlertTriggered,_tmpAddedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // This statement runs only once, so it is released in the finally block right after the
          // cursor is closed, unlike the LiveData queries that keep theirs for re-runs.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns a one-time snapshot of all rows, newest first; unlike getAllSavedCryptos, later table
  // changes do not update the list that was returned.
  @Override
  public Object getAllSavedCryptosNonLiveData(
      final Continuation<? super List<SavedCrypto>> $completion) {
    final String _sql = "SELECT * FROM saved_cryptos ORDER BY addedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SavedCrypto>>() {
      @Override
      public List<SavedCrypto> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfApiProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "apiProviderId");
          final int _cursorIndexOfAssetIdOnApi = CursorUtil.getColumnIndexOrThrow(_cursor, "assetIdOnApi");
          final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSmaCrossoverAlertEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "smaCrossoverAlertEnabled");
          final int _cursorIndexOfAlertPriceUpPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "alertPriceUpPercent");
          final int _cursorIndexOfAlertPriceDownPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "alertPriceDownPercent");
          final int _cursorIndexOfAlertBasePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "alertBasePrice");
          final int _cursorIndexOfIsUpAlertTriggered = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpAlertTriggered");
          final int _cursorIndexOfIsDownAlertTriggered = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownAlertTriggered");
          final int _cursorIndexOfAddedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "addedAt");
          // An empty table gives an empty list here, not null.
          final List<SavedCrypto> _result = new ArrayList<SavedCrypto>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SavedCrypto _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpApiProviderId;
            _tmpApiProviderId = _cursor.getString(_cursorIndexOfApiProviderId);
            final String _tmpAssetIdOnApi;
            _tmpAssetIdOnApi = _cursor.getString(_cursorIndexOfAssetIdOnApi);
            final String _tmpSymbol;
            _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpSmaCrossoverAlertEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSmaCrossoverAlertEnabled);
            _tmpSmaCrossoverAlertEnabled = _tmp != 0;
            final Double _tmpAlertPriceUpPercent;
            if (_cursor.isNull(_cursorIndexOfAlertPriceUpPercent)) {
              _tmpAlertPriceUpPercent = null;
            } else {
              _tmpAlertPriceUpPercent = _cursor.getDouble(_cursorIndexOfAlertPriceUpPercent);
            }
            final Double _tmpAlertPriceDownPercent;
            if (_cursor.isNull(_cursorIndexOfAlertPriceDownPercent)) {
              _tmpAlertPriceDownPercent = null;
            } else {
              _tmpAlertPriceDownPercent = _cursor.getDouble(_cursorIndexOfAlertPriceDownPercent);
            }
            final Double _tmpAlertBasePrice;
            if (_cursor.isNull(_cursorIndexOfAlertBasePrice)) {
              _tmpAlertBasePrice = null;
            } else {
              _tmpAlertBasePrice = _cursor.getDouble(_cursorIndexOfAlertBasePrice);
            }
            final boolean _tmpIsUpAlertTriggered;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpAlertTriggered);
            _tmpIsUpAlertTriggered = _tmp_1 != 0;
            final boolean _tmpIsDownAlertTriggered;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDownAlertTriggered);
            _tmpIsDownAlertTriggered = _tmp_2 != 0;
            final long _tmpAddedAt;
            _tmpAddedAt = _cursor.getLong(_cursorIndexOfAddedAt);
            _item = new SavedCrypto(_tmpId,_tmpApiProviderId,_tmpAssetIdOnApi,_tmpSymbol,_tmpName,_tmpSmaCrossoverAlertEnabled,_tmpAlertPriceUpPercent,_tmpAlertPriceDownPercent,_tmpAlertBasePrice,_tmpIsUpAlertTriggered,_tmpIsDownAlertTriggered,_tmpAddedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released as soon as the single run ends, whether it returned normally or threw.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list because every column maps directly to an int, long, String, boolean or
  // Double, so this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
