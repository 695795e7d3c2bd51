package app.dao;

import app.ui.dispatch.a0_2;
import app.ui.dispatch.c0_2;
import app.ui.dispatch.y_2;

import android.database.Cursor;

import app.convert.TerminalJoinTransform;
import app.convert.ValueConverter;
import app.model.Shop;
import app.model.Site;
import app.model.Terminal;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps rows of the sites table to Site objects. Terminals are packed into one text column, and the
 * Shop is flattened into the shop_id and shop_name columns.
 */
public final class SiteDao implements SiteStore {

    public final y_2 database;

    public final a1.p_2<Site> insertionAdapter;

    public final c0_2 deleteAllStatement;

    public final ValueConverter converter = new ValueConverter();

    public SiteDao(y_2 database) {
        super();
        this.database = database;


        insertionAdapter = new a1.p_2<Site>(database) {
            @Override
            public String c() {
                // An existing row with the same key is replaced as a whole. The seven placeholders
                // are bound by position below.
                return "INSERT OR REPLACE INTO `sites` (`externalId`,`name`,`terminals`,`ideal_enabled`,`contract`,`shop_id`,`shop_name`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void e(d1.e_2 stmt, Site entity) {
                if (entity.getExternalId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getExternalId());
                }
                if (entity.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getName());
                }
                // terminals are stored comma-separated, an empty string when there are none
                final List<Terminal> _tmpTerminals = entity.getTerminals();
                // A null terminal list and an empty one both store "", so the two cannot be told
                // apart on read. Any change to the join format must be matched by splitToEntries
                // in the reader.
                stmt.bindString(3,
                        _tmpTerminals != null && !_tmpTerminals.isEmpty() ? cf.i_2.X(_tmpTerminals, ",", null, null, 0, null, TerminalJoinTransform.INSTANCE, 30) : "");
                if (entity.getIdealEnabled() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getIdealEnabled());
                }
                if (entity.getContract() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getContract());
                }
                final Shop _tmpShop = entity.getShop();
                // With no shop, both shop columns are null. The reader treats that pair of nulls
                // as no shop.
                if (_tmpShop != null) {
                    stmt.bindLong(6, _tmpShop.getId());
                    if (_tmpShop.getName() == null) {
                        stmt.bindNull(7);
                    } else {
                        stmt.bindString(7, _tmpShop.getName());
                    }
                } else {
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                }
            }
        };
        deleteAllStatement = new c0_2(database) {
            @Override
            public String c() {
                final String _query = "DELETE FROM sites";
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
    public void setItems(List<Site> items) {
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
    public List<Site> getItems() {
        final String _sql = "select * from sites";
        final a0_2 _statement = a0_2.b(_sql, 0);
        database.b();
        final Cursor _cursor = c1.c_2.b(database, _statement, false, null);
        try {
            final int _cursorIndexOfExternalId = c1.b_2.a(_cursor, "externalId");
            final int _cursorIndexOfName = c1.b_2.a(_cursor, "name");
            final int _cursorIndexOfTerminals = c1.b_2.a(_cursor, "terminals");
            final int _cursorIndexOfIdealEnabled = c1.b_2.a(_cursor, "ideal_enabled");
            final int _cursorIndexOfContract = c1.b_2.a(_cursor, "contract");
            final int _cursorIndexOfId = c1.b_2.a(_cursor, "shop_id");
            final int _cursorIndexOfName_1 = c1.b_2.a(_cursor, "shop_name");
            final List<Site> _result = new ArrayList<Site>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Site _item;
                final String _tmpExternalId;
                if (_cursor.isNull(_cursorIndexOfExternalId)) {
                    _tmpExternalId = null;
                } else {
                    _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfTerminals)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfTerminals);
                }
                final List<Terminal> _tmpTerminals;
                // This receives null when the column is null, and "" for a site that was saved
                // with no terminals.
                _tmpTerminals = converter.splitToEntries(_tmp);
                final String _tmpIdealEnabled;
                if (_cursor.isNull(_cursorIndexOfIdealEnabled)) {
                    _tmpIdealEnabled = null;
                } else {
                    _tmpIdealEnabled = _cursor.getString(_cursorIndexOfIdealEnabled);
                }
                final String _tmpContract;
                if (_cursor.isNull(_cursorIndexOfContract)) {
                    _tmpContract = null;
                } else {
                    _tmpContract = _cursor.getString(_cursorIndexOfContract);
                }
                final Shop _tmpShop;
                // A Shop is built when either shop column is set. A null shop_id with a non-null
                // name then reads as id 0 through getLong.
                if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName_1)) {
                    _tmpShop = null;
                } else {
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final String _tmpName_1;
                    if (_cursor.isNull(_cursorIndexOfName_1)) {
                        _tmpName_1 = null;
                    } else {
                        _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
                    }
                    _tmpShop = new Shop(_tmpId,_tmpName_1);
                }
                // The constructor order differs from the column order: the shop comes before the
                // terminals.
                _item = new Site(_tmpExternalId,_tmpName,_tmpShop,_tmpTerminals,_tmpIdealEnabled,_tmpContract);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor and the statement are released even when mapping throws.
            _cursor.close();
            _statement.c();
        }
    }
}
