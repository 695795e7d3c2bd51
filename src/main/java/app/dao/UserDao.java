package app.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

import android.database.Cursor;

import app.convert.ValueConverter;
import app.model.User;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes single User rows in the users table. The site id list is packed into one text
 * column by the converter.
 */
public final class UserDao implements UserStore {

    public final RoomDatabase database;

    public final androidx.room.EntityInsertionAdapter<User> insertionAdapter;

    public final ValueConverter converter = new ValueConverter();

    public UserDao(RoomDatabase database) {
        super();
        this.database = database;


        insertionAdapter = new androidx.room.EntityInsertionAdapter<User>(database) {
            @Override
            public String createQuery() {
                // Saving a user whose key already exists replaces the whole stored row. The eight
                // placeholders are bound by position in the binder below.
                return "INSERT OR REPLACE INTO `users` (`id`,`firstName`,`lastName`,`receiptName`,`contract`,`email`,`userRole`,`siteIds`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, User entity) {
                stmt.bindLong(1, entity.getId());
                if (entity.getFirstName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getFirstName());
                }
                if (entity.getLastName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getLastName());
                }
                if (entity.getReceiptName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getReceiptName());
                }
                if (entity.getContract() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getContract());
                }
                if (entity.getEmail() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getEmail());
                }
                if (entity.getUserRole() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getUserRole());
                }
                // joinList may return null, which is stored as SQL null. On read, splitList
                // receives that null.
                final String _tmp = converter.joinList(entity.getSiteIds());
                if (_tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp);
                }
            }
        };
        // allocated but never stored
        new AtomicBoolean(false);
    }

    @Override
    public User find(String email) {
        // In SQL, "email = ?" bound to null never matches any row, so a null email always returns
        // null.
        final String _sql = "select * from users where email = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (email == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, email);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFirstName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
            final int _cursorIndexOfLastName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
            final int _cursorIndexOfReceiptName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "receiptName");
            final int _cursorIndexOfContract = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contract");
            final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfUserRole = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userRole");
            final int _cursorIndexOfSiteIds = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "siteIds");
            final User _result;
            // Only the first matching row is used. If several users share an email, the rest are
            // ignored; with no match the result is null.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpFirstName;
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                    _tmpFirstName = null;
                } else {
                    _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                }
                final String _tmpLastName;
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                    _tmpLastName = null;
                } else {
                    _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                }
                final String _tmpReceiptName;
                if (_cursor.isNull(_cursorIndexOfReceiptName)) {
                    _tmpReceiptName = null;
                } else {
                    _tmpReceiptName = _cursor.getString(_cursorIndexOfReceiptName);
                }
                final String _tmpContract;
                if (_cursor.isNull(_cursorIndexOfContract)) {
                    _tmpContract = null;
                } else {
                    _tmpContract = _cursor.getString(_cursorIndexOfContract);
                }
                final String _tmpEmail;
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _tmpEmail = null;
                } else {
                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                }
                final String _tmpUserRole;
                if (_cursor.isNull(_cursorIndexOfUserRole)) {
                    _tmpUserRole = null;
                } else {
                    _tmpUserRole = _cursor.getString(_cursorIndexOfUserRole);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfSiteIds)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfSiteIds);
                }
                final List<String> _tmpSiteIds;
                // This receives null when the siteIds column is null, so splitList must accept a
                // null input.
                _tmpSiteIds = converter.splitList(_tmp);
                // Constructor arguments follow the column order of the users table.
                _result = new User(_tmpId,_tmpFirstName,_tmpLastName,_tmpReceiptName,_tmpContract,_tmpEmail,_tmpUserRole,_tmpSiteIds);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor and the statement are released even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void save(final User user) {
        database.assertNotSuspendingTransaction();
        // begin transaction
        database.beginTransaction();
        try {
            // A single user is written. Any existing row with the same key is replaced, not
            // merged.
            insertionAdapter.insert(user);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
