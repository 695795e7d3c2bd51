package app.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

import android.database.Cursor;

import app.model.Terminal;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps rows of the terminals table to Terminal objects and back. Every column is a nullable
 * string.
 */
public final class TerminalDao implements TerminalStore {

    public final RoomDatabase database;

    public final androidx.room.EntityInsertionAdapter<Terminal> insertionAdapter;

    public final SharedSQLiteStatement deleteAllStatement;

    public TerminalDao(RoomDatabase database) {
        super();
        this.database = database;

        insertionAdapter = new androidx.room.EntityInsertionAdapter<Terminal>(database) {
            @Override
            public String createQuery() {
                // On a key conflict the stored terminal is replaced entirely. The five
                // placeholders are bound by position below, so this list and the binder must
                // change together.
                return "INSERT OR REPLACE INTO `terminals` (`externalId`,`serialNumber`,`type`,`eft4Version`,`osVersion`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Terminal entity) {
                // A null external id is bound as SQL null rather than rejected here.
                if (entity.getExternalId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getExternalId());
                }
                if (entity.getSerialNumber() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getSerialNumber());
                }
                if (entity.getType() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getType());
                }
                if (entity.getEft4Version() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getEft4Version());
                }
                if (entity.getOsVersion() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getOsVersion());
                }
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM terminals";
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
    public void setItems(List<Terminal> items) {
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
    public List<Terminal> getItems() {
        final String _sql = "select * from terminals";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfExternalId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
            final int _cursorIndexOfSerialNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
            final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfEft4Version = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "eft4Version");
            final int _cursorIndexOfOsVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
            // The list is sized to the row count. An empty table gives an empty list, never null.
            final List<Terminal> _result = new ArrayList<Terminal>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Terminal _item;
                final String _tmpExternalId;
                if (_cursor.isNull(_cursorIndexOfExternalId)) {
                    _tmpExternalId = null;
                } else {
                    _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
                }
                final String _tmpSerialNumber;
                if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
                    _tmpSerialNumber = null;
                } else {
                    _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final String _tmpEft4Version;
                if (_cursor.isNull(_cursorIndexOfEft4Version)) {
                    _tmpEft4Version = null;
                } else {
                    _tmpEft4Version = _cursor.getString(_cursorIndexOfEft4Version);
                }
                final String _tmpOsVersion;
                if (_cursor.isNull(_cursorIndexOfOsVersion)) {
                    _tmpOsVersion = null;
                } else {
                    _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
                }
                // Constructor arguments follow the column order: externalId, serialNumber, type,
                // eft4Version, osVersion.
                _item = new Terminal(_tmpExternalId,_tmpSerialNumber,_tmpType,_tmpEft4Version,_tmpOsVersion);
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
