package app.dao;

import app.ui.dispatch.a0_2;
import app.ui.dispatch.c0_2;
import app.ui.dispatch.y_2;

import android.database.Cursor;

import app.model.Terminal;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps rows of the terminals table to Terminal objects and back. Every column is a nullable
 * string.
 */
public final class TerminalDao implements TerminalStore {

    public final y_2 database;

    public final a1.p_2<Terminal> insertionAdapter;

    public final c0_2 deleteAllStatement;

    public TerminalDao(y_2 database) {
        super();
        this.database = database;

        insertionAdapter = new a1.p_2<Terminal>(database) {
            @Override
            public String c() {
                // On a key conflict the stored terminal is replaced entirely. The five
                // placeholders are bound by position below, so this list and the binder must
                // change together.
                return "INSERT OR REPLACE INTO `terminals` (`externalId`,`serialNumber`,`type`,`eft4Version`,`osVersion`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void e(d1.e_2 stmt, Terminal entity) {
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
        deleteAllStatement = new c0_2(database) {
            @Override
            public String c() {
                final String _query = "DELETE FROM terminals";
                return _query;
            }
        };
    }

    @Override
    public void clear() {
        database.b();
        final d1.e_2 _stmt = deleteAllStatement.a();
        // begin transaction
        database.a();
        database.g();
        try {
            _stmt.executeUpdateDelete();
            database.l();
        } finally {
            database.h();
            deleteAllStatement.d(_stmt);
        }
    }

    @Override
    public void setItems(List<Terminal> items) {
        database.b();
        // begin transaction
        database.a();
        database.g();
        try {
            insertionAdapter.f(items);
            database.l();
        } finally {
            database.h();
        }
    }

    @Override
    public List<Terminal> getItems() {
        final String _sql = "select * from terminals";
        final a0_2 _statement = a0_2.b(_sql, 0);
        database.b();
        final Cursor _cursor = c1.c_2.b(database, _statement, false, null);
        try {
            final int _cursorIndexOfExternalId = c1.b_2.a(_cursor, "externalId");
            final int _cursorIndexOfSerialNumber = c1.b_2.a(_cursor, "serialNumber");
            final int _cursorIndexOfType = c1.b_2.a(_cursor, "type");
            final int _cursorIndexOfEft4Version = c1.b_2.a(_cursor, "eft4Version");
            final int _cursorIndexOfOsVersion = c1.b_2.a(_cursor, "osVersion");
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
            _statement.c();
        }
    }
}
