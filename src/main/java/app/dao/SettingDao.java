package app.dao;

import app.ui.dispatch.a0_2;
import app.ui.dispatch.c0_2;
import app.ui.dispatch.y_2;

import android.database.Cursor;

import app.model.Setting;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps rows of the settings table to Setting objects and back. Every column is a nullable string.
 */
public final class SettingDao implements SettingStore {

    public final y_2 database;

    public final a1.p_2<Setting> insertionAdapter;

    public final c0_2 deleteAllStatement;

    public SettingDao(y_2 database) {
        super();
        this.database = database;


        insertionAdapter = new a1.p_2<Setting>(database) {
            @Override
            public String c() {
                // On a key conflict the whole row is replaced, so the last write of a setting
                // wins. The four placeholders are bound by position below and must stay in step
                // with this column list.
                return "INSERT OR REPLACE INTO `settings` (`key`,`type`,`value`,`siteId`) VALUES (?,?,?,?)";
            }

            @Override
            public void e(d1.e_2 stmt, Setting entity) {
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
        deleteAllStatement = new c0_2(database) {
            @Override
            public String c() {
                final String _query = "DELETE FROM settings";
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
    public void setItems(List<Setting> items) {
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
    public List<Setting> getItems() {
        final String _sql = "select * from settings";
        final a0_2 _statement = a0_2.b(_sql, 0);
        database.b();
        final Cursor _cursor = c1.c_2.b(database, _statement, false, null);
        try {
            final int _cursorIndexOfKey = c1.b_2.a(_cursor, "key");
            final int _cursorIndexOfType = c1.b_2.a(_cursor, "type");
            final int _cursorIndexOfValue = c1.b_2.a(_cursor, "value");
            final int _cursorIndexOfSiteId = c1.b_2.a(_cursor, "siteId");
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
            _statement.c();
        }
    }
}
