package app.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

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

    public final RoomDatabase database;

    public final androidx.room.EntityInsertionAdapter<Site> insertionAdapter;

    public final SharedSQLiteStatement deleteAllStatement;

    public final ValueConverter converter = new ValueConverter();

    public SiteDao(RoomDatabase database) {
        super();
        this.database = database;


        insertionAdapter = new androidx.room.EntityInsertionAdapter<Site>(database) {
            @Override
            public String createQuery() {
                // An existing row with the same key is replaced as a whole. The seven placeholders
                // are bound by position below.
                return "INSERT OR REPLACE INTO `sites` (`externalId`,`name`,`terminals`,`ideal_enabled`,`contract`,`shop_id`,`shop_name`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Site entity) {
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
                        _tmpTerminals != null && !_tmpTerminals.isEmpty() ? kotlin.collections.CollectionsKt.joinToString(_tmpTerminals, ",", "", "", -1, "...", TerminalJoinTransform.INSTANCE) : "");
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
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM sites";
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
    public void setItems(List<Site> items) {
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
    public List<Site> getItems() {
        final String _sql = "select * from sites";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfExternalId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
            final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfTerminals = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "terminals");
            final int _cursorIndexOfIdealEnabled = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ideal_enabled");
            final int _cursorIndexOfContract = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contract");
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "shop_id");
            final int _cursorIndexOfName_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "shop_name");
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
            _statement.release();
        }
    }
}
