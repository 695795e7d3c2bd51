package app.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

import android.database.Cursor;

import app.model.Setting;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps rows of the settings table to Setting objects and back. Every column is a nullable string.
 */
public final class SettingDao implements SettingStore {

    public final RoomDatabase database;

    public final androidx.room.EntityInsertionAdapter<Setting> insertionAdapter;

    public final SharedSQLiteStatement deleteAllStatement;

    public SettingDao(RoomDatabase database) {
        super();
        this.database = database;


        insertionAdapter = new androidx.room.EntityInsertionAdapter<Setting>(database) {
            @Override
            public String createQuery() {
                // On a key conflict the whole row is replaced, so the last write of a setting
                // wins. The four placeholders are bound by position below and must stay in step
                // with this column list.
                return "INSERT OR REPLACE INTO `settings` (`key`,`type`,`value`,`siteId`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Setting entity) {
                // A null key is bound as SQL null rather than rejected here.
                if (entity.getKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getKey());
                }
                if (entity.getType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getType());
                }
                if (entity.getValue() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getValue());
                }
                if (entity.getSiteId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getSiteId());
                }
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM settings";
                return _query;
            }
        };
    }

    @Override
    public void clear() {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        // begin transaction
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public void setItems(List<Setting> items) {
        database.assertNotSuspendingTransaction();
        // begin transaction
        database.beginTransaction();
        try {
            insertionAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<Setting> getItems() {
        final String _sql = "select * from settings";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfKey = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfValue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfSiteId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
            // An empty table yields an empty list, never null.
            final List<Setting> _result = new ArrayList<Setting>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Setting _item;
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final String _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _tmpValue = null;
                } else {
                    _tmpValue = _cursor.getString(_cursorIndexOfValue);
                }
                final String _tmpSiteId;
                if (_cursor.isNull(_cursorIndexOfSiteId)) {
                    _tmpSiteId = null;
                } else {
                    _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
                }
                // Constructor arguments follow the column order: key, type, value, siteId.
                _item = new Setting(_tmpKey,_tmpType,_tmpValue,_tmpSiteId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor and the statement are released even if reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
