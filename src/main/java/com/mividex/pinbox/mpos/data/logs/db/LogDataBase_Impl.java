/*
 * Implements the Room database that stores two log tables, logs_app and logs_terminal, which share
 * the same six-column layout. createOpenHelper builds a RoomOpenHelper whose delegate creates,
 * drops, opens and validates both tables, then passes it to the configured SQLite helper factory.
 * createInvalidationTracker registers the same two table names so that observers are told of
 * changes to them. clearAllTables empties both tables in one transaction and then compacts the
 * file. Each of the two DAO accessors creates its instance on first use and caches it, so all
 * callers share one instance.
 */
package com.mividex.pinbox.mpos.data.logs.db;

import android.content.Context;

import androidx.annotation.NonNull;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import order.selection.PartialItemSource;
import selection.PartialItemSourceImpl;
import order.selection.SafeItemSource;
import selection.SafeItemSourceImpl;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

@SuppressWarnings("unchecked")
public final class LogDataBase_Impl extends LogDataBase {
  /**
   * Cached instance returned by getLogDao. It is volatile so that the unlocked first check in
   * getLogDao sees a fully built object.
   */
  public volatile SafeItemSource appLogDao;

  /**
   * Cached instance returned by getLogEntryDao, published the same way as appLogDao.
   */
  public volatile PartialItemSource terminalLogDao;

  @NonNull
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty. Only the two named tables are
    // tracked, so any new table must also be listed in this call or changes to it go unnoticed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "logs_app","logs_terminal");
  }

  @NonNull
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // The delegate is built for schema version 3. The two hashes passed after it are checked
    // against room_master_table when the database opens, to detect a stored schema that does not
    // match this code.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
        // Each table has an autoincrement integer id plus five TEXT columns, and every column is
        // NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `logs_app` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` TEXT NOT NULL, `level` TEXT NOT NULL, `tag` TEXT NOT NULL, `message` TEXT NOT NULL, `extra` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `logs_terminal` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` TEXT NOT NULL, `level` TEXT NOT NULL, `tag` TEXT NOT NULL, `message` TEXT NOT NULL, `extra` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the identity hash into a single fixed row, and INSERT OR REPLACE keeps it to one
        // row. The value must equal the first hash passed to RoomOpenHelper, or the next open
        // treats the schema as mismatched.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a53d72dc93cb0ba987dfb674993fb84a')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `logs_app`");
        _db.execSQL("DROP TABLE IF EXISTS `logs_terminal`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase _db) {
        // mDatabase must be set before the invalidation tracker is initialised on this same
        // connection, so that the tracker and the database work on one handle.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before a migration runs, so that they do not
        // interfere with the migration's table changes.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase _db) {
        // Describes the expected logs_app columns. Each is NOT NULL, id has primary-key position 1
        // and the other columns have 0, and none has a default value.
        final HashMap<String, TableInfo.Column> _columnsLogsApp = new HashMap<String, TableInfo.Column>(6);
        _columnsLogsApp.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLogsApp.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
        _columnsLogsApp.put("level", new TableInfo.Column("level", "TEXT", true, 0, null, 1));
        _columnsLogsApp.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, 1));
        _columnsLogsApp.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
        _columnsLogsApp.put("extra", new TableInfo.Column("extra", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLogsApp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLogsApp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLogsApp = new TableInfo("logs_app", _columnsLogsApp, _foreignKeysLogsApp, _indicesLogsApp);
        // Reads the actual schema from the open database. A mismatch returns a failed result that
        // holds the expected and the found descriptions side by side, and Room reports it as an
        // error.
        final TableInfo _existingLogsApp = TableInfo.read(_db, "logs_app");
        if (!_infoLogsApp.equals(_existingLogsApp)) {
          return new RoomOpenHelper.ValidationResult(false, "logs_app(com.mividex.pinbox.mpos.data.models.LogAppEntry).\n"
                  + " Expected:\n" + _infoLogsApp + "\n"
                  + " Found:\n" + _existingLogsApp);
        }
        // logs_terminal is checked only after logs_app passes, because the first mismatch ends
        // validation.
        final HashMap<String, TableInfo.Column> _columnsLogsTerminal = new HashMap<String, TableInfo.Column>(6);
        _columnsLogsTerminal.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLogsTerminal.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
        _columnsLogsTerminal.put("level", new TableInfo.Column("level", "TEXT", true, 0, null, 1));
        _columnsLogsTerminal.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, 1));
        _columnsLogsTerminal.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
        _columnsLogsTerminal.put("extra", new TableInfo.Column("extra", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLogsTerminal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLogsTerminal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLogsTerminal = new TableInfo("logs_terminal", _columnsLogsTerminal, _foreignKeysLogsTerminal, _indicesLogsTerminal);
        final TableInfo _existingLogsTerminal = TableInfo.read(_db, "logs_terminal");
        if (!_infoLogsTerminal.equals(_existingLogsTerminal)) {
          return new RoomOpenHelper.ValidationResult(false, "logs_terminal(com.mividex.pinbox.mpos.data.models.LogTerminalEntry).\n"
                  + " Expected:\n" + _infoLogsTerminal + "\n"
                  + " Found:\n" + _existingLogsTerminal);
        }
        // Validation succeeds only when both tables match their expected schema exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a53d72dc93cb0ba987dfb674993fb84a", "b280c7680ac622439b89c6c1d293e14d");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openHelper, false, false);
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @NonNull
  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread, because the deletes, checkpoint and VACUUM below block on
    // disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `logs_app`");
      _db.execSQL("DELETE FROM `logs_terminal`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a delete throws. The checkpoint moves WAL content into the main file first.
      // VACUUM runs only when no outer transaction is still open, because SQLite refuses to VACUUM
      // inside a transaction.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Both DAOs are mapped to empty lists because neither needs a type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SafeItemSource.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PartialItemSource.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public SafeItemSource getLogDao() {
    // Double-checked locking: the common path reads the field without locking. The second check
    // inside the lock keeps two threads that race here from each building an instance.
    if (appLogDao != null) {
      return appLogDao;
    } else {
      synchronized(this) {
        if(appLogDao == null) {
          appLogDao = new SafeItemSourceImpl(this);
        }
        return appLogDao;
      }
    }
  }

  @Override
  public PartialItemSource getLogEntryDao() {
    // Follows the same pattern as getLogDao. Both methods lock on this, so the first creation of
    // either DAO runs one at a time.
    if (terminalLogDao != null) {
      return terminalLogDao;
    } else {
      synchronized(this) {
        if(terminalLogDao == null) {
          terminalLogDao = new PartialItemSourceImpl(this);
        }
        return terminalLogDao;
      }
    }
  }
}
