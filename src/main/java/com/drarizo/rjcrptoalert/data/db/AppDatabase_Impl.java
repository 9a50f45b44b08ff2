/*
 * Opens the app's SQLite database at version 5 and backs AppDatabase with three tables:
 * saved_cryptos, triggered_alert_history and screener_results. createOpenHelper gives
 * RoomOpenHelper a delegate that creates the tables on a fresh file and drops them for a
 * destructive migration. On each open, the delegate compares the live schema with the expected
 * columns and indices and reports the first table that differs. The invalidation tracker watches
 * the same three tables, which lets the DAOs' LiveData queries rerun after writes. Each DAO getter
 * returns one cached instance bound to this database, and clearAllTables empties every table
 * before compacting the file.
 */
package com.drarizo.rjcrptoalert.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile makes a DAO written inside the lock visible to threads that read it on the unlocked
  // fast path.
  private volatile SavedCryptoDao _savedCryptoDao;

  private volatile TriggeredAlertHistoryDao _triggeredAlertHistoryDao;

  private volatile ScreenerResultDao _screenerResultDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // 5 is the schema version; RoomOpenHelper compares it with the version stored in the file to
    // decide between creating, migrating or just opening.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // The three REAL alert columns are the only nullable ones in this table, so a saved entry
        // can leave any of them unset while every other column must hold a value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `saved_cryptos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `apiProviderId` TEXT NOT NULL, `assetIdOnApi` TEXT NOT NULL, `symbol` TEXT NOT NULL, `name` TEXT NOT NULL, `smaCrossoverAlertEnabled` INTEGER NOT NULL, `alertPriceUpPercent` REAL, `alertPriceDownPercent` REAL, `alertBasePrice` REAL, `isUpAlertTriggered` INTEGER NOT NULL, `isDownAlertTriggered` INTEGER NOT NULL, `addedAt` INTEGER NOT NULL)");
        // The unique index allows one saved row per provider and asset pair; inserting the same
        // pair again raises a conflict that the inserting statement's conflict clause settles.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_saved_cryptos_apiProviderId_assetIdOnApi` ON `saved_cryptos` (`apiProviderId`, `assetIdOnApi`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `triggered_alert_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cryptoAssetId` TEXT NOT NULL, `cryptoName` TEXT NOT NULL, `apiProviderId` TEXT NOT NULL, `conditionMet` TEXT NOT NULL, `isPriceTrendingUp` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `screener_results` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `assetId` TEXT NOT NULL, `assetName` TEXT NOT NULL, `iconUrl` TEXT, `signalType` TEXT NOT NULL, `signalReason` TEXT NOT NULL, `discoveryTimestamp` INTEGER NOT NULL)");
        // room_master_table keeps the schema identity at row 42. On later opens Room reads it back
        // and compares it with the hash passed to RoomOpenHelper at the end of this delegate, and
        // it refuses to open a file whose schema changed without a version change.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'rjcrptoalert-schema-5')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Used by fallbackToDestructiveMigration: a version change drops everything.
        db.execSQL("DROP TABLE IF EXISTS `saved_cryptos`");
        db.execSQL("DROP TABLE IF EXISTS `triggered_alert_history`");
        db.execSQL("DROP TABLE IF EXISTS `screener_results`");
        // mCallbacks is null when no callbacks were registered, hence the check before each loop.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The open database is stored first, and the invalidation tracker sets up its change
        // tracking on it before any registered callback runs.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Full-text sync triggers are removed before a migration runs; createAllTables defines no
        // such triggers for these tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Each expected column records its name, its SQL type, whether it is NOT NULL, and its
        // primary key position, which is 1 for id and 0 for the rest. For example,
        // alertPriceUpPercent is REAL with notNull false, matching its nullable declaration in
        // createAllTables.
        final HashMap<String, TableInfo.Column> _columnsSavedCryptos = new HashMap<String, TableInfo.Column>(12);
        _columnsSavedCryptos.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedCryptos.put("apiProviderId", new TableInfo.Column("apiProviderId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedCryptos.put("assetIdOnApi", new TableInfo.Column("assetIdOnApi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedCryptos.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedCryptos.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedCryptos.put("smaCrossoverAlertEnabled", new TableInfo.Column("smaCrossoverAlertEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedCryptos.put("alertPriceUpPercent", new TableInfo.Column("alertPriceUpPercent", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedCryptos.put("alertPriceDownPercent", new TableInfo.Column("alertPriceDownPercent", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedCryptos.put("alertBasePrice", new TableInfo.Column("alertBasePrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedCryptos.put("isUpAlertTriggered", new TableInfo.Column("isUpAlertTriggered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedCryptos.put("isDownAlertTriggered", new TableInfo.Column("isDownAlertTriggered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedCryptos.put("addedAt", new TableInfo.Column("addedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.Index> _indicesSavedCryptos = new HashSet<TableInfo.Index>(1);
        _indicesSavedCryptos.add(new TableInfo.Index("index_saved_cryptos_apiProviderId_assetIdOnApi", true, Arrays.asList("apiProviderId", "assetIdOnApi"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoSavedCryptos = new TableInfo("saved_cryptos", _columnsSavedCryptos, new HashSet<TableInfo.ForeignKey>(0), _indicesSavedCryptos);
        // TableInfo.read builds the same kind of description from the table as it exists in the
        // file, and equals compares columns, foreign keys and indices.
        final TableInfo _existingSavedCryptos = TableInfo.read(db, "saved_cryptos");
        if (!_infoSavedCryptos.equals(_existingSavedCryptos)) {
          // Validation stops at the first differing table, so the message shows expected and found
          // shapes for that table only and later tables go unchecked.
          return new RoomOpenHelper.ValidationResult(false, "saved_cryptos(com.drarizo.rjcrptoalert.data.db.SavedCrypto).\n"
                  + " Expected:\n" + _infoSavedCryptos + "\n"
                  + " Found:\n" + _existingSavedCryptos);
        }
        final HashMap<String, TableInfo.Column> _columnsTriggeredAlertHistory = new HashMap<String, TableInfo.Column>(7);
        _columnsTriggeredAlertHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTriggeredAlertHistory.put("cryptoAssetId", new TableInfo.Column("cryptoAssetId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTriggeredAlertHistory.put("cryptoName", new TableInfo.Column("cryptoName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTriggeredAlertHistory.put("apiProviderId", new TableInfo.Column("apiProviderId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTriggeredAlertHistory.put("conditionMet", new TableInfo.Column("conditionMet", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTriggeredAlertHistory.put("isPriceTrendingUp", new TableInfo.Column("isPriceTrendingUp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTriggeredAlertHistory.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // This table and screener_results carry no indices, so they are compared against empty
        // index sets.
        final TableInfo _infoTriggeredAlertHistory = new TableInfo("triggered_alert_history", _columnsTriggeredAlertHistory, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingTriggeredAlertHistory = TableInfo.read(db, "triggered_alert_history");
        if (!_infoTriggeredAlertHistory.equals(_existingTriggeredAlertHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "triggered_alert_history(com.drarizo.rjcrptoalert.data.db.TriggeredAlertHistory).\n"
                  + " Expected:\n" + _infoTriggeredAlertHistory + "\n"
                  + " Found:\n" + _existingTriggeredAlertHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsScreenerResults = new HashMap<String, TableInfo.Column>(7);
        _columnsScreenerResults.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScreenerResults.put("assetId", new TableInfo.Column("assetId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScreenerResults.put("assetName", new TableInfo.Column("assetName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScreenerResults.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScreenerResults.put("signalType", new TableInfo.Column("signalType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScreenerResults.put("signalReason", new TableInfo.Column("signalReason", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScreenerResults.put("discoveryTimestamp", new TableInfo.Column("discoveryTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoScreenerResults = new TableInfo("screener_results", _columnsScreenerResults, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingScreenerResults = TableInfo.read(db, "screener_results");
        if (!_infoScreenerResults.equals(_existingScreenerResults)) {
          return new RoomOpenHelper.ValidationResult(false, "screener_results(com.drarizo.rjcrptoalert.data.db.ScreenerResult).\n"
                  + " Expected:\n" + _infoScreenerResults + "\n"
                  + " Found:\n" + _existingScreenerResults);
        }
        // All three tables match their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "rjcrptoalert-schema-5", "rjcrptoalert-schema-5");
    // The file name comes from the builder's configuration, and the factory from the same
    // configuration opens the file with the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These three names are the tables whose writes the tracker reports to observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "saved_cryptos","triggered_alert_history","screener_results");
  }

  @Override
  public void clearAllTables() {
    // Room's check throws here on the main thread unless main-thread queries were allowed on the
    // builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `saved_cryptos`");
      _db.execSQL("DELETE FROM `triggered_alert_history`");
      _db.execSQL("DELETE FROM `screener_results`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint copies the write-ahead log into the main file, and VACUUM then shrinks the
      // file. SQLite rejects VACUUM inside a transaction, so it is skipped while an outer
      // transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs, taken from the
    // static getRequiredConverters of each implementation.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SavedCryptoDao.class, SavedCryptoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TriggeredAlertHistoryDao.class, TriggeredAlertHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScreenerResultDao.class, ScreenerResultDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs and no auto-migrations are declared, so a version change relies on
    // what the builder supplies.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  // Each DAO is built once, on first use, under a double-checked lock.
  @Override
  public SavedCryptoDao savedCryptoDao() {
    if (_savedCryptoDao != null) {
      return _savedCryptoDao;
    } else {
      // All three getters lock on the database object itself, so creating one DAO briefly blocks
      // the first creation of the others.
      synchronized(this) {
        // The second null check covers a thread that waited on the lock while another thread
        // created the DAO, so only one instance is ever stored.
        if(_savedCryptoDao == null) {
          _savedCryptoDao = new SavedCryptoDao_Impl(this);
        }
        return _savedCryptoDao;
      }
    }
  }

  @Override
  public TriggeredAlertHistoryDao triggeredAlertHistoryDao() {
    if (_triggeredAlertHistoryDao != null) {
      return _triggeredAlertHistoryDao;
    } else {
      synchronized(this) {
        if(_triggeredAlertHistoryDao == null) {
          _triggeredAlertHistoryDao = new TriggeredAlertHistoryDao_Impl(this);
        }
        return _triggeredAlertHistoryDao;
      }
    }
  }

  @Override
  public ScreenerResultDao screenerResultDao() {
    if (_screenerResultDao != null) {
      return _screenerResultDao;
    } else {
      synchronized(this) {
        if(_screenerResultDao == null) {
          _screenerResultDao = new ScreenerResultDao_Impl(this);
        }
        return _screenerResultDao;
      }
    }
  }
}
